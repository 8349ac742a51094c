/*
 * Backs the right-hand occupation list. It keeps the current occupations in items and draws each
 * row with a visible check icon and accent color when checked. It wires each row to an
 * ItemClickListener that makes it the single selection. submitItems replaces the list and resets
 * every checked flag, so a freshly shown group starts with nothing selected.
 */
package app.profile.edit;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.model.Occupation;
import app.outline.Outlines;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class OccupationListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount is 0 before submitItems runs; it is replaced whole and read
     * directly by ItemClickListener and OnSavedPressTask.
     */
    public List<Occupation> items = (List) EmptyList.INSTANCE;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OccupationViewHolder occupationViewHolder = (OccupationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(occupationViewHolder, "holder");
        Occupation item = this.items.get(i);
        occupationViewHolder.titleView.setText(item.name);
        if (item.checked) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE; invisible keeps the icon's layout space,
            // so titles don't shift between states.
            occupationViewHolder.checkedView.setVisibility(0);
            occupationViewHolder.titleView.setTextColor(Color.parseColor("#FF3479"));
        } else {
            occupationViewHolder.checkedView.setVisibility(4);
            occupationViewHolder.titleView.setTextColor(Color.parseColor("#333333"));
        }
        View propertyItemView = occupationViewHolder.propertyItemView;
        if (propertyItemView != null) {
            // A new listener per bind captures the current position i; true and 500 make the row
            // ignore taps for 500 ms after each click.
            propertyItemView.setOnClickListener(new ItemClickListener(propertyItemView, true, propertyItemView, 500L, this, item, i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = Outlines.inflate(viewGroup, "parent", 2131558709, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new OccupationViewHolder(view);
    }

    public final void submitItems(List<Occupation> sub) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        // Only the list is copied; the Occupation objects are shared, so clearing checked below
        // also changes them in the list the caller passed.
        List arr = CollectionsKt.toMutableList(sub);
        Iterator<Occupation> it = arr.iterator();
        while (it.hasNext()) {
            Occupation t = it.next();
            if (t.checked) {
                t.checked = false;
            }
        }
        this.items = arr;
        // Full redraw because both the size and every row's checked state may have changed.
        notifyDataSetChanged();
    }
}
