/*
 * Builds one album row per photo: each row is keyed by its position, shows the photo URL (or an
 * empty string when the URL is null), and gets an AlbumImageClickAction that reports that position
 * to onImageClick.
 */
package com.alreria.android.pages.detail;

import com.airbnb.epoxy.TypedEpoxyController;

import app.user.detail.UserAlbumItemModel;
import app.util.AppUtilsKt;
import app.model.PhotoInfo;

import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

public final class UserAlbumController extends TypedEpoxyController<List<PhotoInfo>> {
    public l<? super Integer, Unit> onImageClick;

    @Override
    public void buildModels(List<PhotoInfo> data) {
        // A null list builds no rows.
        if (data != null){
            int index = 0;
            for(Object item : data){
                // The index turns negative only if the counter wraps past Integer.MAX_VALUE items,
                // and that is the case this guard reports.
                if(index < 0) AppUtilsKt.throwIndexOverflow();
                PhotoInfo photoInfo = (PhotoInfo)item;
                add((UserAlbumItemModel) new UserAlbumItemModel().id((Number) index).setImageUrl(photoInfo.url != null ? photoInfo.url : "").setOnClick(new AlbumImageClickAction(index, photoInfo, this)));
                ++index;
            }
        }
    }

    public final l<Integer, Unit> getOnImageClick() {
        return (l)this.onImageClick;
    }

    public final void setOnImageClick(l<? super Integer, Unit> onImageClick) {
        this.onImageClick = onImageClick;
    }
}
