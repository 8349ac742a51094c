/*
 * Base Epoxy model for the album's add card. bind attaches a click listener to the card that calls
 * addClickAction and locks further taps for 500 ms after each click.
 */
package app.user.detail.album;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserAlbumAddModelBase extends EpoxyModelWithHolder<UserAlbumAddHolder> {
    public Function0<Unit> addClickAction;

    @Override
    public int getDefaultLayout() {
        return 2131558628;
    }

    @Override
    public void bind(UserAlbumAddHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View it = (MaterialCardView) holder.addBtnDelegate.getValue(holder, UserAlbumAddHolder.properties[0]);
        // If the holder yields no button, no listener is attached and taps do nothing.
        if (it != null) {
            it.setOnClickListener(new AddCardClickListener(it, true, it, 500L, this));
        }
    }
}
