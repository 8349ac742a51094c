package app.level.title;

import com.mobile.auth.R;

import app.drawable.holder.BaseHolder;
import app.synthetic.Outlines;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LevelTitleHolder extends BaseHolder {
    public static final KProperty[] titleTvProperties = {Outlines.propertyRef(LevelTitleHolder.class, "titleTv", "getTitleTv()Landroid/widget/TextView;", 0)};
    /**
     * Delegate for the title view, looked up by R.id.title in the holder's view.
     */
    public final ReadOnlyProperty titleTv = bind(R.id.title);
}
