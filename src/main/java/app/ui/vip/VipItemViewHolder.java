/*
 * Row holder that finds the five child views of a VIP item once, when it is constructed, so that
 * binding only has to set their content.
 */
package app.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class VipItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView rewardsText;
    public final TextView vipTitleText;
    public final TextView priceText;
    public final View itemContainer;
    public final TextView saveText;

    public VipItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        // Each lookup is null-checked at once, so a layout missing one of these ids fails when the
        // holder is created rather than at bind time; a view of another type fails the TextView
        // cast.
        View findViewById = view.findViewById(2131362979);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.rewardsTextView)");
        this.rewardsText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131363395);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.vipTitleTextView)");
        this.vipTitleText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362998);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.saveTextView)");
        this.saveText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131362898);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.priceTextView)");
        this.priceText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131362533);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "itemView.findViewById(R.id.itemContainer)");
        // Kept as a plain View because the adapter only sets its selection, minimum height and
        // click listener.
        this.itemContainer = findViewById5;
    }
}
