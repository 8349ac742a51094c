/*
 * Holds the six views of one points-history row. Each field is a delegate made by bindView for one
 * view id. Each accessor reads its delegate through getValue, passing the matching entry of
 * PROPERTIES. The model that binds a row calls these accessors instead of looking views up itself.
 */
package app.profit.withdraw;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.epoxy.BaseEpoxyHolder;
import app.core.ViewIds;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The views of one points-history row (layout item_exchange) that IntegralExchangeBaseModel binds:
 * the type icon, the title with its keywords, the subtitle, the time, the points spent and left.
 */
public final class IntegralExchangeHolder extends BaseEpoxyHolder {
    /**
     * Entry i must stay paired with accessor i, from typeIcon at 0 to integralCostView at 5. A new
     * view needs a new entry here and the matching index in its accessor.
     */
    private static final KProperty<?>[] PROPERTIES = {
            e.d.a.a.a.U(IntegralExchangeHolder.class, "typeIcon", "typeIcon()Landroid/widget/ImageView;", 0),
            e.d.a.a.a.U(IntegralExchangeHolder.class, "titleView", "titleView()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(IntegralExchangeHolder.class, "subTitleView", "subTitleView()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(IntegralExchangeHolder.class, "timeView", "timeView()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(IntegralExchangeHolder.class, "integralLeftView", "integralLeftView()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(IntegralExchangeHolder.class, "integralCostView", "integralCostView()Landroid/widget/TextView;", 0)};

    /**
     * The view an accessor returns depends only on the ViewIds id given here, not on the field's
     * name.
     */
    private final ReadOnlyProperty<Object, ImageView> typeIcon = bindView(ViewIds.typeIcon);
    private final ReadOnlyProperty<Object, TextView> titleView = bindView(ViewIds.titleTextView);
    private final ReadOnlyProperty<Object, TextView> subTitleView = bindView(ViewIds.subTitleTextView);
    private final ReadOnlyProperty<Object, TextView> timeView = bindView(ViewIds.timeTextView);
    private final ReadOnlyProperty<Object, TextView> integralLeftView = bindView(ViewIds.leftIntegralTextView);
    private final ReadOnlyProperty<Object, TextView> integralCostView = bindView(ViewIds.costIntegralTextView);

    public final ImageView typeIcon() {
        return typeIcon.getValue(this, PROPERTIES[0]);
    }

    public final TextView titleView() {
        return titleView.getValue(this, PROPERTIES[1]);
    }

    public final TextView subTitleView() {
        return subTitleView.getValue(this, PROPERTIES[2]);
    }

    public final TextView timeView() {
        return timeView.getValue(this, PROPERTIES[3]);
    }

    public final TextView integralLeftView() {
        return integralLeftView.getValue(this, PROPERTIES[4]);
    }

    public final TextView integralCostView() {
        return integralCostView.getValue(this, PROPERTIES[5]);
    }
}
