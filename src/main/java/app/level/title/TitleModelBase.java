package app.level.title;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.alreria.android.R;

/**
 * The title row above a level list (LevelTitleModel is its generated model): one text, the title.
 */
public abstract class TitleModelBase extends e.b.a.t<LevelTitleHolder> {
    public String title = "";

    @Override
    public int Y() {
        return R.layout.item_level_title;
    }

    @Override
    public e.b.a.q l0(android.view.ViewParent parent) {
        return new LevelTitleHolder();
    }

    @Override
    public void V(LevelTitleHolder holder) {
        ((TextView) holder.titleTv.getValue(holder, LevelTitleHolder.titleTvProperties[0])).setText(title);
    }

    /** The generated model's unbind hook, under the holder's library type. */
    public void i0(EpoxyHolder holder) {
        super.i0((e.b.a.q) holder);
    }
}
