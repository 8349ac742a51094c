/*
 * Epoxy view holder for the add card. It exposes the add button as a MaterialCardView bound
 * through bindView to the add_btn id.
 */
package app.user.detail.album;

import app.base.epoxy.BaseEpoxyHolder;
import com.alreria.android.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class UserAlbumAddHolder extends BaseEpoxyHolder {
    /**
     * Property metadata passed to addBtnDelegate.getValue; index 0 describes the addBtn property.
     */
    public static final KProperty[] properties = {
            Reflection.property1(new PropertyReference1Impl(UserAlbumAddHolder.class, "addBtn",
                    "getAddBtn()Lcom/google/android/material/card/MaterialCardView;", 0))
    };

    public final ReadOnlyProperty addBtnDelegate = bindView(R.id.add_btn);
}
