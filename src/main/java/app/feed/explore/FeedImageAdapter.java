/*
 * Feeds a NineGridView the images that FeedExploreModel.V builds, and forwards a tapped image's
 * position to the owning model's onImageClick.
 */
package app.feed.explore;

import android.content.Context;

import com.alreria.android.widget.nine.NineGridView;

import com.app.android.view.grid.GridImage;
import com.app.android.view.grid.GridImageAdapter;

import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

public final class FeedImageAdapter extends GridImageAdapter {
    public final FeedExploreModel owner;

    public FeedImageAdapter(FeedExploreModel homeEpoxy, List list, List list2) {
        super(list2);
        this.owner = homeEpoxy;
    }

    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int i, List<GridImage> list) {
        // The callback is read at tap time. With no callback set the tap is dropped, and the Unit
        // the callback returns is ignored.
        l<? super Integer, Unit> callback = this.owner.onImageClick;
        if (callback != null) {
            Unit result = (Unit) callback.i(i);
        }
    }
}
