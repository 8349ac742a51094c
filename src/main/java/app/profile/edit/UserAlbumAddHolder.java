/*
 * Holds a delegate from BaseEpoxyHolder.bind for the addBtn image view, found by resource id; the
 * KProperty array describes that property for the delegate's getter.
 */
package app.profile.edit;

import app.base.epoxy.BaseEpoxyHolder;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class UserAlbumAddHolder extends BaseEpoxyHolder {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(UserAlbumAddHolder.class, "addBtn", "getAddBtn()Landroid/widget/ImageView;", 0))};

    public final ReadOnlyProperty addBtn$delegate = bind(2131361909);
}
