/*
 * Shared Category instance built from "feed_video_thumbnail" and null.
 */
package app.acl;

public final class FeedVideoThumbnail extends Category {
    public static final FeedVideoThumbnail INSTANCE = new FeedVideoThumbnail();

    public FeedVideoThumbnail() {
        super("feed_video_thumbnail", null);
    }
}
