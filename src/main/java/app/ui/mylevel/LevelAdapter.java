/*
 * Builds each row in code, not from a layout: onCreateViewHolder makes a vertical LinearLayout
 * with two TextViews, which Holder keeps so onBindViewHolder can fill them from items at each
 * position without looking them up.
 */
package app.ui.mylevel;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The ways to earn experience, one row each (title over description); a tap hands the row's
 * method to itemSelectedCallback.
 */
public final class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.Holder> {
    /**
     * Starts empty, so no rows show until a list is assigned.
     */
    public List<LevelMethod> items = Collections.emptyList();
    public Function1 itemSelectedCallback;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels: at density 2.0 this is 24 px on each side, and the cast drops any
        // fraction.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // A match-parent width lets a tap anywhere across the row reach the click listener.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        TextView description = new TextView(parent.getContext());
        row.addView(title);
        row.addView(description);
        return new Holder(row, title, description);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LevelMethod method = items.get(position);
        holder.title.setText(method.title);
        holder.description.setText(method.description);
        // Captures this row's method but reads the callback at tap time, so a callback set after
        // binding still applies; with none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            Function1 callback = itemSelectedCallback;
            if (callback != null) {
                callback.invoke(method);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        public Holder(LinearLayout row, TextView title, TextView description) {
            super(row);
            this.title = title;
            this.description = description;
        }
    }
}
