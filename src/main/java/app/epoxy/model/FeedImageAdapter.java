/*
 * Grid image adapter for a feed post that forwards image taps to the owning feed model's image
 * click callback.
 */
package app.epoxy.model;

import android.content.Context;

import com.alreria.android.widget.nine.NineGridView;

import com.app.android.view.grid.GridImage;
import com.app.android.view.grid.GridImageAdapter;

import java.util.List;

public final class FeedImageAdapter extends GridImageAdapter {
    public final FeedItemModel feedModel;

    public FeedImageAdapter(FeedItemModel feedItem, List list, List list1) {
        super(list1);
        this.feedModel = feedItem;
    }

    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int position, List<GridImage> images) {
        // The callback is read at tap time, so a listener set on the model after binding is still
        // used; with none set the tap is ignored.
        l0.t.c.l<? super Integer, kotlin.Unit> listener = this.feedModel.imageClickListener;
        if (listener != null) {
            listener.i(position);
        }

    }
}
