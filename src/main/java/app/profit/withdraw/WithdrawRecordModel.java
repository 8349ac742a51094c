/*
 * Base Epoxy model for a withdraw record row: Y returns item_withdraw_record as the layout, and V
 * writes five string fields into a WithdrawRecordHolder. Every field defaults to an empty string
 * until the WithdrawRecordEpoxyModel setters fill it.
 */
package app.profit.withdraw;

import android.widget.TextView;

import com.alreria.android.R;

public abstract class WithdrawRecordModel extends e.b.a.t<WithdrawRecordHolder> {
    public String integralCostStr = "";
    public String integralLeftStr = "";
    public String timeStr = "";
    public String titleStr = "";
    public String typeIconUrl = "";

    @Override
    public void V(WithdrawRecordHolder withdrawRecordHolder) {
        l0.t.d.j.e(withdrawRecordHolder, "holder");
        boolean z = true;
        // An empty typeIconUrl hides the icon with GONE (8). Otherwise the icon is made VISIBLE
        // (0) and the URL is loaded into it, so a reused row whose new model has no URL does not
        // keep showing the icon.
        if (this.typeIconUrl.length() == 0) {
            z = false;
        }
        if (!z) {
            withdrawRecordHolder.getTypeIconImageView().setVisibility(8);
        } else {
            withdrawRecordHolder.getTypeIconImageView().setVisibility(0);
            l0.t.d.j.d(e.f.a.v.j.x1(withdrawRecordHolder.getTypeIconImageView()).load(this.typeIconUrl).into(withdrawRecordHolder.getTypeIconImageView()), "G.with(typeIconImageView\u2026 .into(typeIconImageView)");
        }
        ((TextView) withdrawRecordHolder.titleTextView$delegate.getValue(withdrawRecordHolder, WithdrawRecordHolder.$$delegatedProperties[0])).setText(this.titleStr);
        ((TextView) withdrawRecordHolder.timeTextView$delegate.getValue(withdrawRecordHolder, WithdrawRecordHolder.$$delegatedProperties[1])).setText(this.timeStr);
        ((TextView) withdrawRecordHolder.leftIntegralTextView$delegate.getValue(withdrawRecordHolder, WithdrawRecordHolder.$$delegatedProperties[2])).setText(this.integralLeftStr);
        ((TextView) withdrawRecordHolder.costIntegralTextView$delegate.getValue(withdrawRecordHolder, WithdrawRecordHolder.$$delegatedProperties[3])).setText(this.integralCostStr);
    }

    @Override
    public int Y() {
        return R.layout.item_withdraw_record;
    }
}
