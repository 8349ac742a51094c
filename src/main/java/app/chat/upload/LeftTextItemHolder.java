/*
 * Epoxy view holder for a chat text item that binds its views by id and publishes Kotlin property
 * references for reading them.
 */
package app.chat.upload;

import app.base.epoxy.BaseEpoxyHolder;
import com.alreria.android.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LeftTextItemHolder extends BaseEpoxyHolder {

    public static final KProperty[] holderProperties;

    public final ReadOnlyProperty  avatar$delegate;

    public LeftTextItemHolder() {
        this.bind(R.id.item_text);
        this.avatar$delegate = this.bind(R.id.iv_user_avatar);
    }

   static {
        // Index 0 refers to content and index 1 to avatar; LeftTextItemModelBase reads the avatar
        // with index 1, so this order must stay.
        holderProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(LeftTextItemHolder.class, "content", "getContent()Landroid/widget/TextView;", 0)),
                Reflection.property1(new PropertyReference1Impl(LeftTextItemHolder.class, "avatar", "getAvatar()Landroid/widget/ImageView;", 0))};
    }
}
