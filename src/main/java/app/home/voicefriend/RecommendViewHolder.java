/*
 * View holder for one recommend item, with one delegate per view, each bound to a view id.
 * RecommendModelBase reads a view by passing its delegate the KProperty at the same index in
 * $$delegatedProperties. The array order must therefore match the indexes used there: avatar,
 * online tag, nickname, button, tags, then item view.
 */
package app.home.voicefriend;

import app.base.epoxy.BaseEpoxyHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class RecommendViewHolder extends BaseEpoxyHolder {
    /**
     * Indexes 0 to 5 are the properties passed to getValue. Reordering them breaks the casts in
     * RecommendModelBase.bind.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(RecommendViewHolder.class, "avatarImage",
                    "getAvatarImage()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RecommendViewHolder.class, "onlineTag",
                    "getOnlineTag()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RecommendViewHolder.class, "nicknameText",
                    "getNicknameText()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RecommendViewHolder.class, "sayHiOrChatBtn",
                    "getSayHiOrChatBtn()Lcom/google/android/material/button/MaterialButton;", 0)),
            Reflection.property1(new PropertyReference1Impl(RecommendViewHolder.class, "simpleInfoTagsView",
                    "getSimpleInfoTagsView()Lcom/alreria/android/widget/SimpleUserInfoTagsView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RecommendViewHolder.class, "itemView",
                    "getItemView()Landroid/view/View;", 0))};
    public final ReadOnlyProperty avatarImage$delegate = bind(2131361991);
    public final ReadOnlyProperty onlineTag$delegate = bind(2131362823);
    public final ReadOnlyProperty nicknameText$delegate = bind(2131362746);
    public final ReadOnlyProperty sayHiOrChatBtn$delegate = bind(2131363010);
    public final ReadOnlyProperty simpleInfoTagsView$delegate = bind(2131363093);
    /**
     * The item view is bound by its own id like the other views, and bind checks it for null
     * before adding a click listener.
     */
    public final ReadOnlyProperty itemView$delegate = bind(2131362993);
}
