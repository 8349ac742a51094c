/*
 * Holds the add-video button as a delegate bound to its view id; properties[0] is the matching
 * KProperty that callers pass to getValue.
 */
package app.valvotor.epoxy;

import app.R;
import app.base.epoxy.BaseEpoxyHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class AddVideoHolder extends BaseEpoxyHolder {
	public final ReadOnlyProperty addVideoBtn = bind(R.id.btn_add_video);
	public static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AddVideoHolder.class, "addVideoBtn", "getAddVideoBtn()Landroid/view/View;", 0))};

}
