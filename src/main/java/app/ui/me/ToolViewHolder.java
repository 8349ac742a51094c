/*
 * Holds one tool row's icon and title views, looked up by id once when the holder is created so
 * that binding does not repeat the lookups.
 */
package app.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView titleView;

    public ToolViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        // ToolsAdapter dereferences both views when binding, so item_tool_layout must contain
        // these ids.
        this.icon = (ImageView) view.findViewById(R.id.toolsIcon);
        this.titleView = (TextView) view.findViewById(R.id.toolsTitle);
    }
}
