/*
 * Row holder for the hobby section of a RecyclerView. It looks up an icon, a FlowLayout, a
 * container view and a right-arrow image once, when the holder is built. The adapter then reads
 * them through the public fields without further lookups.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.R;
import com.nex3z.flowlayout.FlowLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HobbyViewHolder extends RecyclerView.ViewHolder {

	public final ImageView icon;
	public final FlowLayout flowLayout;
	public final View hobbyContainer;
	public final ImageView hobbyRightArrow;
	
	public HobbyViewHolder(View itemView) {
		super(itemView);
		// Each lookup is checked for null at once, so a layout missing any of these four ids fails
		// here, during holder creation, rather than later during binding.
		View findViewById = itemView.findViewById(R.id.icon);
		Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon)");
		icon = (ImageView)findViewById;
		View findViewById2 = itemView.findViewById(2131362364);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.flowLayout)");
		flowLayout = (FlowLayout)findViewById2;
		View findViewById3 = itemView.findViewById(2131362449);
		Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.hobbyContainer)");
		// Kept as a plain View because nothing here needs a more specific type.
		hobbyContainer = findViewById3;
		View findViewById4 = itemView.findViewById(2131362450);
		Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.hobbyRightArrow)");
		hobbyRightArrow = (ImageView)findViewById4;
	}
}
