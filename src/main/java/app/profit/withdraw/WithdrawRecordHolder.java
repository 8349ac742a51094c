/*
 * Epoxy holder for a withdraw record row that finds its five views through bindView delegates
 * keyed by layout ids. $$delegatedProperties lists the property metadata in the order title, time,
 * left integral, cost integral, type icon. Callers index it by position: WithdrawRecordModel's V
 * uses 0 to 3 and getTypeIconImageView uses 4.
 */
package app.profit.withdraw;

import android.widget.ImageView;

import com.alreria.android.R;

import app.base.epoxy.BaseEpoxyHolder;

public final class WithdrawRecordHolder extends BaseEpoxyHolder {
    /**
     * Reordering this array would hand the wrong metadata to the index-based lookups in
     * WithdrawRecordModel.V and getTypeIconImageView.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = {e.d.a.a.a.U(WithdrawRecordHolder.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(WithdrawRecordHolder.class, "timeTextView", "getTimeTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(WithdrawRecordHolder.class, "leftIntegralTextView", "getLeftIntegralTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(WithdrawRecordHolder.class, "costIntegralTextView", "getCostIntegralTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(WithdrawRecordHolder.class, "typeIconImageView", "getTypeIconImageView()Landroid/widget/ImageView;", 0)};
    public final kotlin.properties.ReadOnlyProperty costIntegralTextView$delegate = bindView(R.id.costIntegralTextView);
    public final kotlin.properties.ReadOnlyProperty leftIntegralTextView$delegate = bindView(R.id.leftIntegralTextView);
    public final kotlin.properties.ReadOnlyProperty timeTextView$delegate = bindView(R.id.timeTextView);
    public final kotlin.properties.ReadOnlyProperty titleTextView$delegate = bindView(R.id.titleTextView);
    public final kotlin.properties.ReadOnlyProperty typeIconImageView$delegate = bindView(R.id.typeIconImageView);

    public final ImageView getTypeIconImageView() {
        return (ImageView) this.typeIconImageView$delegate.getValue(this, $$delegatedProperties[4]);
    }
}
