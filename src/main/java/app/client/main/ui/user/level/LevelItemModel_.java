/*
 * A row model of a level list: bind shows the level number through the level_title_row string,
 * coloured by its level type. Each setter calls onMutation before writing a field. Equals and
 * hashCode compare level and type, so Epoxy rebinds a row when either changes.
 */
package app.client.main.ui.user.level;

import android.graphics.Color;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.alreria.android.R;

import java.util.Objects;

import app.level.title.LevelType;

/** One row of a level list (item_level): "Lv.<level>" in the colour of its level type. */
public class LevelItemModel_ extends EpoxyModel<TextView> {
    public int level;
    public LevelType levelType = LevelType.Charm;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_level;
    }

    /** Puts level and type back to their defaults (level 0, Charm) before the caller sets them. */
    public LevelItemModel_ withDefaults() {
        // onMutation comes before any write, so Epoxy refuses the change on a model already added
        // to a controller.
        onMutation();
        level = 0;
        levelType = LevelType.Charm;
        return this;
    }

    public LevelItemModel_ setLevelType(LevelType type) {
        onMutation();
        levelType = type;
        return this;
    }

    @Override
    public void bind(TextView view) {
        super.bind(view);
        view.setText(view.getContext().getString(R.string.level_title_row, level));
        int color = levelType.secondaryColor;
        // The type's colour is taken as 0xRRGGBB, and Color.rgb makes it fully opaque, so
        // 0x80FF8800 shows as 0xFFFF8800.
        view.setTextColor(Color.rgb(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF));
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LevelItemModel_) || !super.equals(o)) {
            return false;
        }
        LevelItemModel_ that = (LevelItemModel_) o;
        return level == that.level && levelType == that.levelType;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, together with the base model's hash.
        return Objects.hash(super.hashCode(), level, levelType);
    }
}
