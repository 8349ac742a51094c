/*
 * Gives the banner model its item view, rectangle and view flipper, each bound by view id.
 * PROPERTIES holds the descriptor passed to each delegate's getValue: index 0 goes with item, 1
 * with rectangle and 2 with the flipper. Reordering the array would break these lookups.
 */
package app.discover.feed;

import android.widget.ViewFlipper;

import app.R;
import app.base.epoxy.BaseEpoxyHolder;

public final class FeedTopBannerViewHolder extends BaseEpoxyHolder {
    public static final kotlin.reflect.KProperty[] PROPERTIES = new kotlin.reflect.KProperty[]{e.d.a.a.a.U(FeedTopBannerViewHolder.class, "item", "getItem()Landroid/view/View;", 0), e.d.a.a.a.U(FeedTopBannerViewHolder.class, "rectangle", "getRectangle()Landroid/view/View;", 0), e.d.a.a.a.U(FeedTopBannerViewHolder.class, "viewflipper", "getViewflipper()Landroid/widget/ViewFlipper;", 0)};
    public final kotlin.properties.ReadOnlyProperty item$delegate = bind(R.id.item);
    public final kotlin.properties.ReadOnlyProperty rectangle$delegate = bind(R.id.rectangle);
    public final kotlin.properties.ReadOnlyProperty viewFlipper$delegate = bind(R.id.viewflipper);

    public final ViewFlipper getViewFlipper() {
        return (ViewFlipper) this.viewFlipper$delegate.getValue(this, PROPERTIES[2]);
    }
}
