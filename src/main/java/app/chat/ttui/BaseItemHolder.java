/*
 * Base holder that keeps the view it was attached with; subclasses may swap that view through
 * setItemView.
 */
package app.chat.ttui;

import android.view.View;

import app.base.epoxy.BaseEpoxyHolder;

public abstract class BaseItemHolder extends BaseEpoxyHolder {

    public View itemView;

    @Override
    public void a(View itemView) {
        l0.t.d.j.e(itemView, "itemView");
        this.itemView = itemView;
        super.a(itemView);
    }

    /**
     * If neither a nor setItemView has stored a view yet, this never returns normally and ends in
     * the throw.
     */
    public final View getItemView() {
        View itemView = this.itemView;
        if (itemView != null) {
            return itemView;
        }
        l0.t.d.j.l("itemView");
        throw null;
    }

    public final void setItemView(View itemView) {
        l0.t.d.j.e(itemView, "<set-?>");
        this.itemView = itemView;
    }
}
