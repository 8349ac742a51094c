/*
 * Shows a list of MenuItem2 tools in a RecyclerView, one item_tool_layout row per item. Binding
 * sets the title text, loads iconUrl into the icon with Glide, and installs a
 * ToolItemClickListener that blocks repeat taps for 500 ms and forwards the item to onItemClick.
 */
package app.ui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.util.MenuItem2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: ToolsAdapter.kt */
public final class ToolsAdapter extends RecyclerView.Adapter {
    /**
     * Set by the owner after construction; while it is null, taps do nothing. It is read when a
     * tap runs, not at bind time.
     */
    public Function1<? super MenuItem2, Unit> onItemClick;
    /**
     * The list is kept as given, and the item count and positions come straight from it.
     */
    public final List<MenuItem2> items;

    public ToolsAdapter(List<MenuItem2> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(toolViewHolder, "holder");
        MenuItem2 menuItem2 = this.items.get(i);
        TextView textView = toolViewHolder.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "toolsTitle");
        textView.setText(menuItem2.title);
        com.bumptech.glide.Glide.with(toolViewHolder.icon).load(menuItem2.iconUrl).into(toolViewHolder.icon);
        View view = toolViewHolder.itemView;
        if (view != null) {
            // A new listener on every bind, so a recycled row forwards the item it now shows, not
            // the one it showed before.
            view.setOnClickListener(new ToolItemClickListener(view, true, view, 500L, this, menuItem2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is not used; every row inflates the same layout.
        View itemView = e.d.a.a.a.i0(viewGroup, "parent", R.layout.item_tool_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ToolViewHolder(itemView);
    }
}
