/*
 * Empty interface with no members; FeedItemEpoxyModel implements it and its setIds returns this
 * type.
 */
package app.epoxy.model;

public interface FeedModelMarker {
}
