/*
 * Empty interface. RecommendEpoxyModel implements it, and withSpanSizes returns the model typed as
 * it.
 */
package app.home.voicefriend;

public interface RecommendEventListener {
}
