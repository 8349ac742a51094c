/*
 * Declares the NamedResource named feed and a shared FEED instance.
 */
package app.acl;

public final class FeedTab extends NamedResource {
    public static final FeedTab FEED = new FeedTab();

    public FeedTab() {
        super("feed", null);
    }
}
