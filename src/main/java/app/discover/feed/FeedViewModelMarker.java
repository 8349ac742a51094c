/*
 * Empty marker type; DiscoverFeedModel implements it and returns it from ids.
 */
package app.discover.feed;

public interface FeedViewModelMarker {}
