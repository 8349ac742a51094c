/*
 * Empty interface; NoFeedItemEpoxyModel implements it and its setIds returns this type.
 */
package app.epoxy.model;

public interface NoFeedModelMarker {
}
