/*
 * RecyclerView row holder that finds its TextView child once, in the constructor, and keeps it in
 * a field. If the item layout has no such child, the not-null check throws while the holder is
 * being built.
 */
package app.profile.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextItemHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        View findViewById = view.findViewById(2131363196);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.textView)");
        this.textView = (TextView) findViewById;
    }
}
