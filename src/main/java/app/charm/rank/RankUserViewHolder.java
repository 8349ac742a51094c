/*
 * Row holder for the rank lists. Six properties, each made by bind with a view id, supply the
 * row's number text, avatar, nickname, sex-and-age tag, value text and root view.
 */
package app.charm.rank;

import app.outline.Outlines;
import app.base.epoxy.BaseEpoxyHolder;

import com.alreria.android.R;

public final class RankUserViewHolder extends BaseEpoxyHolder {
    /**
     * Entries follow the order of the bound fields below, from numberText to itemRootView. Entry i
     * and field i must stay in step when a field is added, removed or reordered.
     */
    public static final kotlin.reflect.KProperty[] viewBindingProperties = {Outlines.propertyReference(RankUserViewHolder.class, "numberText", "getNumberText()Landroid/widget/TextView;", 0), Outlines.propertyReference(RankUserViewHolder.class, "avatarImage", "getAvatarImage()Landroid/widget/ImageView;", 0), Outlines.propertyReference(RankUserViewHolder.class, "nicknameText", "getNicknameText()Landroid/widget/TextView;", 0), Outlines.propertyReference(RankUserViewHolder.class, "sexAndAgeView", "getSexAndAgeView()Lcom/alreria/android/widget/SexAndAgeTagView;", 0), Outlines.propertyReference(RankUserViewHolder.class, "richValueText", "getRichValueText()Landroid/widget/TextView;", 0), Outlines.propertyReference(RankUserViewHolder.class, "itemRootView", "getItemRootView()Landroid/view/View;", 0)};
    /** The same references under the name the models read them by. */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = viewBindingProperties;
    public final kotlin.properties.ReadOnlyProperty numberText = bind(R.id.numberTextView);
    public final kotlin.properties.ReadOnlyProperty avatarImage = bind(R.id.avatar);
    public final kotlin.properties.ReadOnlyProperty nicknameText = bind(R.id.nicknameTextView);
    public final kotlin.properties.ReadOnlyProperty sexAndAgeView = bind(2131363071);
    public final kotlin.properties.ReadOnlyProperty richValueText = bind(2131362982);
    public final kotlin.properties.ReadOnlyProperty itemRootView = bind(R.id.itemRootView);
}
