/*
 * Declares no members; DiscoverFeedVideoModel2 implements it and returns it from
 * withSpanSizeOverrides.
 */
package app.discover.feed;

public interface DiscoverFeedVideoModelBuilder {
}
