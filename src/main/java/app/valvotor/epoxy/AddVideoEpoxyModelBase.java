/*
 * Base Epoxy model for the add-video tile; each bind attaches a new 500 ms debounced
 * AddVideoClickListener that holds this model.
 */
package app.valvotor.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class AddVideoEpoxyModelBase extends EpoxyModelWithHolder<AddVideoHolder> {

    /**
     * Read when the button is tapped, not at bind; null makes a tap do nothing.
     */
    public Function0<Unit> onAddVideoClick;

    @Override
    public int getDefaultLayout() {
        return 2131558705;
    }

    @Override
    public void bind(AddVideoHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View addVideoBtn = (View) holder.addVideoBtn.getValue(holder, AddVideoHolder.properties[0]);
        if (addVideoBtn != null) {
            addVideoBtn.setOnClickListener(new AddVideoClickListener(addVideoBtn, true, addVideoBtn, 500L, this));
        }
    };
}
