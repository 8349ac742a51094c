/*
 * Holds the views of one moment item as delegates, each created by bind with a view id. A view is
 * read by calling getValue on its delegate with the KProperty at the matching position in
 * viewProperties. Only the avatar has a typed getter here. The order of viewProperties must
 * therefore stay in step with the indexes the getters use: moving an entry hands a getter the
 * wrong property.
 */
package app.feed.explore;

import android.widget.ImageView;

import com.mobile.auth.R;

import app.base.epoxy.BaseEpoxyHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MomentViewHolder extends BaseEpoxyHolder {
    /**
     * These are the property descriptors passed to getValue. Each entry gives a property name, its
     * getter signature and its declared view type, and getters choose an entry by its index.
     */
    public static final KProperty[] viewProperties = {
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "contentTextView",
                    "getContentTextView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "nicknameTextView",
                    "getNicknameTextView()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "avatarImageView",
                    "getAvatarImageView()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "imageFlow",
                    "getImageFlow()Lcom/alreria/android/widget/nine/NineGridView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "thumbUpIcon",
                    "getThumbUpIcon()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "thumbStatus",
                    "getThumbStatus()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "releaseTimeAndViewCount",
                    "getReleaseTimeAndViewCount()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "moreBtn",
                    "getMoreBtn()Landroid/widget/Button;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "thumbUpBtn",
                    "getThumbUpBtn()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "simpleInfoTagsView",
                    "getSimpleInfoTagsView()Lcom/alreria/android/widget/SimpleUserInfoTagsView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MomentViewHolder.class, "makeVoiceCallBtn",
                    "getMakeVoiceCallBtn()Landroid/widget/Button;", 0))};
    /**
     * Each delegate is tied to exactly one view id. The content text uses a named resource id, and
     * the rest use raw ids.
     */
    public final ReadOnlyProperty contentTextView = bind(R.id.content);
    public final ReadOnlyProperty nicknameTextView = bind(2131363333);
    public final ReadOnlyProperty avatarImageView = bind(2131361991);
    public final ReadOnlyProperty imageFlow = bind(2131362488);
    public final ReadOnlyProperty thumbUpIcon = bind(2131363215);
    public final ReadOnlyProperty thumbStatus = bind(2131363211);
    public final ReadOnlyProperty releaseTimeAndViewCount = bind(2131363219);
    public final ReadOnlyProperty moreBtn = bind(2131362688);
    public final ReadOnlyProperty thumbUpBtn = bind(2131363213);
    public final ReadOnlyProperty simpleInfoTagsView = bind(2131363092);
    public final ReadOnlyProperty makeVoiceCallBtn = bind(2131362606);

    public final ImageView getAvatarImageView() {
        // Index 2 is the avatarImageView entry in viewProperties. The cast fails at runtime if the
        // view bound to that id is not an ImageView.
        return (ImageView) avatarImageView.getValue(this, viewProperties[2]);
    }
}
