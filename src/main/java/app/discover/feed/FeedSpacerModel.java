/*
 * Model with no fields of its own, built by passing 0 and 1 to IdentifiedModel.
 */
package app.discover.feed;

public final class FeedSpacerModel extends IdentifiedModel {
    public FeedSpacerModel() {
        super(0, 1);
    }
}
