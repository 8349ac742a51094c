/*
 * RecyclerView adapter that shows OccupationGroup names as text rows and highlights the selected
 * entry with a grey background. Each bind attaches a debounced LeftItemClickListener. That
 * listener calls onItemClick, rewrites the selected flags and refreshes this adapter.
 */
package app.profile.edit;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.OccupationGroup;
import app.outline.Outlines;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionListAdapter extends RecyclerView.Adapter<TextItemHolder> {
	
	/**
	 * Starts as an empty list, so getItemCount is 0 until a caller assigns items;
	 * LeftItemClickListener mutates the selected flag of these entries in place.
	 */
	public List<OccupationGroup> items;

	/**
	 * Optional; when null, taps only change the selection.
	 */
	public
	Function1<? super OccupationGroup, Unit> onItemClick;

	@Override
	public int getItemCount() {
		return this.items.size();
	}
	
	@Override
	public void onBindViewHolder(TextItemHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		final OccupationGroup item = this.items.get(position);
		TextView textView = holder.textView;
		textView.setText(item.name);
		// The background comes only from the item's selected flag: #F3F3F3 when selected, #FFFFFF
		// otherwise.
		if (item.selected) {
			holder.textView.setBackgroundColor(Color.parseColor("#F3F3F3"));
		} else {
			holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		if (textView != null) {
			// A new listener replaces the old one on every bind, capturing the current item and
			// position with a 500 ms debounce; the text view is both the debounced view and the
			// container.
			textView.setOnClickListener(new LeftItemClickListener(textView, true, textView, 500, this, item, position));
		}
	}
	
	@Override
	public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = Outlines.inflate(parent, "parent", 2131558667, parent, false);
		Intrinsics.checkNotNullExpressionValue(v, "v");
		return new TextItemHolder(v);
	}
	
	public SelectionListAdapter() {
		this.items = EmptyList.INSTANCE;
	}
}
