package app.client.core.ui.epoxy.video;

import com.airbnb.epoxy.EpoxyController;

import app.valvotor.epoxy.PersonalAddVideoEpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The add-video tile of the own-profile and short-video lists (MyUserVideoController,
 * ValvoTorController): PersonalAddVideoEpoxyModel under the names those controllers use.
 */
public class PersonalAddVideoEpoxyModel_ extends PersonalAddVideoEpoxyModel {
    public Function0<Unit> onAddClick;

    /** The tile's id, hashed from the text. */
    public PersonalAddVideoEpoxyModel_ q0(CharSequence id) {
        setIdFromText(id);
        return this;
    }

    /** Epoxy's onMutation, open to the controllers that write the fields directly. */
    public final void f0() {
        onMutation();
    }

    /** The click reaches the tile's own field before Epoxy records its state. */
    @Override
    public void addTo(EpoxyController controller) {
        onAddVideoClick = onAddClick;
        super.addTo(controller);
    }
}
