/*
 * Epoxy model for the album add button that attaches an AlbumAddClickListener to the holder's add
 * button.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import l0.t.d.j;

public abstract class AlbumAddEpoxyModel extends e.b.a.t<UserAlbumAddHolder> {

	public l0.t.c.a<kotlin.Unit> clickAction;


	@Override
	public void V(UserAlbumAddHolder holder) {
		j.e(holder, "holder");

		View addButton = (ImageView) holder.addBtn$delegate.getValue(holder, UserAlbumAddHolder.$$delegatedProperties[0]);
		if(addButton != null) {
			// The same button serves as both view and container, and stays blocked for 500 ms
			// after each click.
			addButton.setOnClickListener(new AlbumAddClickListener(addButton, true, addButton, 500L, this));
		}

	}

	@Override
	public int Y() {
		return 2131558630;
	}
}
