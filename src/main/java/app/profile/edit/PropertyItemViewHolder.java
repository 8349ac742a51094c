/*
 * View holder for a property row whose three views are bound lazily through bindView, each read
 * through its matching KProperty entry.
 */
package app.profile.edit;

import android.widget.TextView;

import app.base.epoxy.BaseEpoxyHolder;

import kotlin.properties.ReadOnlyProperty;

public final class PropertyItemViewHolder extends BaseEpoxyHolder {

	/**
	 * Entry order must match the bindings below: getTitleTextView reads index 1, so inserting or
	 * reordering entries breaks it.
	 */
	public static final kotlin.reflect.KProperty[] propertyRefs = {
			e.d.a.a.a.U(PropertyItemViewHolder.class, "checkedIcon", "getCheckedIcon()Landroid/widget/ImageView;", 0),
			e.d.a.a.a.U(PropertyItemViewHolder.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0),
			e.d.a.a.a.U(PropertyItemViewHolder.class, "itemContainerView", "getItemContainerView()Landroid/view/View;", 0)};

	public final ReadOnlyProperty checkedIcon = this.bindView(2131362121);
	public final ReadOnlyProperty titleTextView = this.bindView(2131363232);
	public final ReadOnlyProperty itemContainerView = this.bindView(2131362911);

	public final TextView getTitleTextView() {
		return (TextView) this.titleTextView.getValue(this, propertyRefs[1]);
	}
}
