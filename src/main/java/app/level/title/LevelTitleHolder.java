/*
 * Gives Epoxy the view lookup for a level title row: titleTv comes from bind(R.id.title), and
 * titleTvProperties holds the matching property reference for it.
 */
package app.level.title;

import com.mobile.auth.R;

import app.base.epoxy.BaseEpoxyHolder;
import app.outline.Outlines;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LevelTitleHolder extends BaseEpoxyHolder {
    public static final KProperty[] titleTvProperties = {Outlines.propertyReference(LevelTitleHolder.class, "titleTv", "getTitleTv()Landroid/widget/TextView;", 0)};
    public final ReadOnlyProperty titleTv = bind(R.id.title);
}
