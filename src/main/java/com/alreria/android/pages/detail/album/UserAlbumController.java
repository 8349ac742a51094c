/*
 * Builds an album grid from a list of images and a flag: one image model per entry, wired to
 * ImageClickHandler, then possibly an add button. Clicks on images and on the add button go
 * through the onImageClick and onAddBtnClick fields. These are read only when a click happens, so
 * listeners can be set before or after a build.
 */
package com.alreria.android.pages.detail.album;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.user.detail.album.UserAlbumAddModel;
import app.user.detail.album.UserAlbumImageModel;
import app.client.main.ui.user.album.UserAlbumItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserAlbumController extends Typed2EpoxyController<List<UserAlbumItem>, Boolean> {

    @Override
    public void buildModels(List<UserAlbumItem> albums, Boolean canAdd) {
        // A null flag counts as false, so no add button is shown.
        boolean canAddValue = canAdd != null ? canAdd : false;

        if (albums != null) {
            int index = 0;
            for (UserAlbumItem item : albums) {
                UserAlbumImageModel imageModel = new UserAlbumImageModel();
                // Position counts from 0 in list order and is the value ImageClickHandler hands to
                // the image listener.
                imageModel.setPosition(index);
                imageModel.setImageUrl(item.imageUrl);
                imageModel.setThumbnailUrl(item.thumbnailUrl);
                imageModel.onItemClick(new ImageClickHandler(index, item, this));
                add(imageModel);
                index ++;
            }
        }

        // The add button is shown only while fewer than nine images are present.
        if ((albums != null ? albums.size() : 0) < 9 && canAddValue) {
            UserAlbumAddModel addModel = new UserAlbumAddModel();
            addModel.title("add");
            addModel.onAddClick(new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    Function0<Unit> onAddBtnClick = UserAlbumController.this.getOnAddBtnClick();
                    if (onAddBtnClick != null) {
                        onAddBtnClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            add(addModel);
        }
    }

    public final Function0<Unit> getOnAddBtnClick() {
        return this.onAddBtnClick;
    }

    public final void setOnAddBtnClick(Function0<Unit> onAddBtnClick) {
        this.onAddBtnClick = onAddBtnClick;
    }

    public final Function1<Integer, Unit> getOnImageClick() {
        return (Function1<Integer, Unit>) this.onImageClick;
    }

    public final void setOnImageClick(Function1<? super Integer, Unit> onImageClick) {
        this.onImageClick = onImageClick;
    }

    public Function0<Unit> onAddBtnClick;
    public Function1<? super Integer, Unit> onImageClick;
}
