/*
 * Holds the three child views of one occupation row, found once by id when the row view is
 * created. This lets onBindViewHolder set text, color, check visibility and the click listener
 * without repeated lookups. Each lookup is null-checked and fails at once, naming the missing
 * view, if the layout lacks it.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class OccupationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkedView;
    public final View propertyItemView;
    public final TextView titleView;

    public OccupationViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(2131362121);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.checkedView)");
        this.checkedView = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(2131363232);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.titleTextView)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(2131362911);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.propertyItemView)");
        this.propertyItemView = findViewById3;
    }
}
