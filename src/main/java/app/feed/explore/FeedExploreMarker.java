package app.feed.explore;

/**
 * Empty type. withNumbers returns the model as this type.
 */
public interface FeedExploreMarker {
}
