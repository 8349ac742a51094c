/*
 * Category subclass labelled "feed", with a shared INSTANCE for callers.
 */
package app.acl;

public final class FeedCategory extends Category {

    public static final FeedCategory INSTANCE = new FeedCategory();

    public FeedCategory() {
        super("feed");
    }
}
