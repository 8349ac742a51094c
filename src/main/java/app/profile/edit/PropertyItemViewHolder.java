package app.profile.edit;

import android.widget.TextView;

import base.ui.epoxy.KotlinEpoxyHolder;

import l0.u.b;

public final class PropertyItemViewHolder extends KotlinEpoxyHolder {

	/**
	 * The index into this array must match the field. Index 1 is titleTextView, as read by
	 * getTitleTextView.
	 */
	public static final l0.x.i[] propertyRefs = {
			e.d.a.a.a.U(PropertyItemViewHolder.class, "checkedIcon", "getCheckedIcon()Landroid/widget/ImageView;", 0),
			e.d.a.a.a.U(PropertyItemViewHolder.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0),
			e.d.a.a.a.U(PropertyItemViewHolder.class, "itemContainerView", "getItemContainerView()Landroid/view/View;", 0)};

	/**
	 * Each property binds one view id. The order of these fields follows propertyRefs.
	 */
	public final b checkedIcon = this.bindView(2131362121);
	public final b titleTextView = this.bindView(2131363232);
	public final b itemContainerView = this.bindView(2131362911);

	public final TextView getTitleTextView() {
		return (TextView) this.titleTextView.a(this, propertyRefs[1]);
	}
}
