/*
 * Base model for the empty-feed row, supplying only a fixed layout resource id.
 */
package app.epoxy.model;

public abstract class NoFeedItemModelBase extends e.b.a.t<NoFeedItemHolder> {

    @Override
    public int Y() {
        return 2131558728;
    }
}
