/*
 * Holds six ReadOnlyProperty fields, one per view of a ranked-user row, each created with bind.
 * RichUserModelBase.V reads each field through the delegatedProperties entry at the same position.
 */
package app.charm.rank;

import app.client.mobile.R;

import app.base.epoxy.BaseEpoxyHolder;

public final class RichUserViewHolder extends BaseEpoxyHolder {

    // Property metadata for the delegated view lookups, in field order.
    public static final kotlin.reflect.KProperty[] delegatedProperties = {
            e.d.a.a.a.U(RichUserViewHolder.class, "numberText", "getNumberText()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(RichUserViewHolder.class, "avatarImage", "getAvatarImage()Landroid/widget/ImageView;", 0),
            e.d.a.a.a.U(RichUserViewHolder.class, "nicknameText", "getNicknameText()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(RichUserViewHolder.class, "sexAndAgeView", "getSexAndAgeView()Lcom/alreria/android/widget/SexAndAgeTagView;", 0),
            e.d.a.a.a.U(RichUserViewHolder.class, "richValueText", "getRichValueText()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(RichUserViewHolder.class, "itemRootView", "getItemRootView()Landroid/view/View;", 0)};

    /**
     * Positions 0 to 5 of delegatedProperties pair with these six fields in order; reordering
     * either side makes V read a property with the wrong metadata.
     */
    public final kotlin.properties.ReadOnlyProperty numberText = bind(R.id.numberText);

    public final kotlin.properties.ReadOnlyProperty avatarImage = bind(R.id.avatarImage);

    public final kotlin.properties.ReadOnlyProperty nicknameText = bind(R.id.nicknameText);

    public final kotlin.properties.ReadOnlyProperty sexAndAgeView = bind(R.id.sexAndAgeView);

    public final kotlin.properties.ReadOnlyProperty richValueText = bind(R.id.richValueText);

    /**
     * Unlike the other fields, this one is bound with a numeric literal instead of an R.id
     * constant, and it is the only view that V null-checks.
     */
    public final kotlin.properties.ReadOnlyProperty itemRootView = bind(2131362981);
}
