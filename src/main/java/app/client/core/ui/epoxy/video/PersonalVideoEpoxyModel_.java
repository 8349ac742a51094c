package app.client.core.ui.epoxy.video;

import com.airbnb.epoxy.EpoxyController;

import java.util.Arrays;

import app.valvotor.epoxy.ValvoTorEpoxyModel;
import app.valvotor.epoxy.ValvoTorHolder;

/**
 * A video tile of the own-profile and short-video lists (MyUserVideoController,
 * ValvoTorController): the ValvoTorEpoxyModel tile under the field names those controllers write.
 * A read-only tile shows no delete icon; a selected one marks its item view selected.
 */
public class PersonalVideoEpoxyModel_ extends ValvoTorEpoxyModel {
    public String coverUrl = "";
    public boolean readOnly;
    public boolean selected;
    public boolean hasRemark;

    /** The tile's id, made from the numbers given (its position in the list). */
    public PersonalVideoEpoxyModel_ a(Number... ids) {
        id(ids);
        return this;
    }

    /** Epoxy's onMutation, open to the controllers that write the fields directly. */
    public final void f0() {
        onMutation();
    }

    /** The cover and the delete flag reach the tile's own fields before Epoxy records its state. */
    @Override
    public void addTo(EpoxyController controller) {
        videoCoverUrl = coverUrl;
        hideDelete = readOnly;
        super.addTo(controller);
    }

    @Override
    public void bind(ValvoTorHolder holder) {
        super.bind(holder);
        android.view.View item = (android.view.View) holder.videoItem.getValue(holder, ValvoTorHolder.properties[0]);
        if (item != null) {
            item.setSelected(selected);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonalVideoEpoxyModel_) || !super.equals(o)) return false;
        PersonalVideoEpoxyModel_ that = (PersonalVideoEpoxyModel_) o;
        return selected == that.selected && hasRemark == that.hasRemark;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Arrays.hashCode(new Object[]{selected, hasRemark});
    }
}
