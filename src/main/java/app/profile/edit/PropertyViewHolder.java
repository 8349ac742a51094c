/*
 * Holds one question row's title view and the layout that receives the adapter's answer rows. Both
 * views are found once in the constructor, so binding does not have to search for them again. The
 * not-null checks make a layout that lacks either id fail when the holder is created, not later
 * during binding.
 */
package app.profile.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyViewHolder extends RecyclerView.ViewHolder {

	public PropertyViewHolder(View itemView) {
		super(itemView);
		Intrinsics.checkNotNullParameter(itemView, "itemView");
		View titleView = itemView.findViewById(R.id.titleTextView);
		Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.titleTextView)");
		this.titleView = (TextView)titleView;
		View choicesView = itemView.findViewById(R.id.choicesContainer);
		Intrinsics.checkNotNullExpressionValue(choicesView, "itemView.findViewById(R.id.choicesContainer)");
		this.choicesContainer = (LinearLayout)choicesView;
	}

	public final TextView titleView;

	public final LinearLayout choicesContainer;
}
