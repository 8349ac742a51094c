/*
 * Feed item with no fields of its own, built with BaseFeedItem(0, 1).
 */
package app.discover.feed;

public final class DefaultFeedItem extends BaseFeedItem {
    public DefaultFeedItem() {
        super(0, 1);
    }
}
