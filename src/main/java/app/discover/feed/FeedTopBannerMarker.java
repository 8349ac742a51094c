/*
 * Empty interface that FeedTopBannerEpoxyModel implements. It adds no members.
 */
package app.discover.feed;

public interface FeedTopBannerMarker {
}
