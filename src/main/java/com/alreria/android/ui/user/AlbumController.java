/*
 * Turns a list of photos into one album model each for an Epoxy list. Each model gets its position
 * as id, the photo URL or an empty string, and a PhotoClickAction. When the model is clicked, that
 * action looks up the controller's onPhotoClick at that moment and passes it the position and
 * photo. A null list builds no models.
 */
package com.alreria.android.ui.user;

import com.airbnb.epoxy.TypedEpoxyController;

import app.epoxy.model.AlbumEpoxyModel;
import app.util.AppUtilsKt;
import app.model.PhotoInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlbumController extends TypedEpoxyController<List<PhotoInfo>> {

    public Function2<? super Integer, ? super PhotoInfo, Unit> onPhotoClick;

    public final Function2<Integer, PhotoInfo, Unit> getOnPhotoClick() {
        return (Function2<Integer, PhotoInfo, Unit>) onPhotoClick;
    }

    public final void setOnPhotoClick(Function2<? super Integer, ? super PhotoInfo, Unit> onPhotoClick) {
        this.onPhotoClick = onPhotoClick;
    }

    @Override
    public void buildModels(List<PhotoInfo> data) {
        if (data != null) {
            int index = 0;
            for (PhotoInfo datum : data) {
                int i = index++;
                // Only reached if the counter wraps past Integer.MAX_VALUE; the throw null keeps
                // this branch from ever falling through.
                if (i < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                final AlbumEpoxyModel model = new AlbumEpoxyModel();
                model.setId(i);
                model.setUrl(datum.url != null ? datum.url : "");
                model.setOnClick(new PhotoClickAction(i, datum, this));
                add(model);
            }
        }
    }
}
