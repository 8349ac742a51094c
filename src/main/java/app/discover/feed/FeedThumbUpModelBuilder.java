package app.discover.feed;

/**
 * Return type of the builder-style setters, so chained calls keep working.
 */
public interface FeedThumbUpModelBuilder {
}
