/*
 * Builds the user's album grid. It adds one UserAlbumItemModel per PhotoInfo, with ids taken from
 * list position, followed by an add tile while there are fewer than 9 photos. Clicks route back
 * through this controller: each photo model gets an AlbumImageClickAction, and the add tile gets
 * an inner AddClickAction. Both read onImageClick or onAddClick only when fired, so those values
 * can be set or replaced after building. A null list yields no photo models but still adds the
 * tile.
 */
package com.alreria.android.pages.me;

import com.airbnb.epoxy.TypedEpoxyController;

import app.profile.edit.UserAlbumAddEpoxyModel;
import app.user.detail.UserAlbumItemModel;
import app.util.AppUtilsKt;
import app.model.PhotoInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.p;
import l0.t.d.k;

public class MyUserAlbumController extends TypedEpoxyController {
    /**
     * Read by AddClickAction when the add tile is clicked. When null, add clicks do nothing.
     */
    public a<Unit> onAddClick ;
    public p<? super Integer, ? super PhotoInfo, Unit> onImageClick;

    @Override
    public void buildModels(Object data) {
        this.buildModels((List) data);
    }

    public final a<Unit> getOnAddClick() {
        return this.onAddClick;
    }

    /**
     * The cast only narrows the wildcard type for callers; the stored value is returned as is.
     */
    public final p<Integer, PhotoInfo, Unit> getOnImageClick() {
        return (p<Integer, PhotoInfo, Unit>) this.onImageClick;
    }

    public final void setOnAddClick(a<Unit> onAddClick) {
        this.onAddClick = onAddClick;
    }

    public final void setOnImageClick(p<? super Integer, ? super PhotoInfo, Unit> onImageClick) {
        this.onImageClick = onImageClick;
    }

    public void buildModels(List<PhotoInfo> photos) {
        if (photos != null) {
            int index = 0;

            for (Iterator iterator = photos.iterator(); iterator.hasNext(); ++index) {
                Object item = iterator.next();
                if (index < 0) {
                    AppUtilsKt.throwIndexOverflow();
                }
                PhotoInfo photo = (PhotoInfo) item;
                UserAlbumItemModel userAlbumItemModel = new UserAlbumItemModel();
                userAlbumItemModel.id(new Number[]{index});
                String imageUrl = photo.url;
                // A photo without a url is shown with an empty image URL.
                if (imageUrl == null) {
                    imageUrl = "";
                }
                userAlbumItemModel.setImageUrl(imageUrl);
                AlbumImageClickAction onClick = new AlbumImageClickAction(index, photo, this);
                userAlbumItemModel.setOnClick(onClick);
                this.add(userAlbumItemModel);
            }
        }

        int photoCount;
        // A null list counts as 0 photos, so the add tile is still shown.
        if (photos != null) {
            photoCount = photos.size();
        } else {
            photoCount = 0;
        }

        boolean canAddMore;
        // With 9 or more photos the add tile is left out. For example, 8 photos still get one and
        // 9 do not.
        if (photoCount < 9) {
            canAddMore = true;
        } else {
            canAddMore = false;
        }

        if (canAddMore) {
            UserAlbumAddEpoxyModel addModel = new UserAlbumAddEpoxyModel();
            addModel.setMessageText("album_add");
            final class AddClickAction extends k implements a {
                AddClickAction() {
                    super(0);
                }

                @Override
                public Object b() {
                    // Read at click time through the enclosing controller, so a later
                    // setOnAddClick takes effect without rebuilding models.
                    a<Unit> onAddClick = MyUserAlbumController.this.getOnAddClick();
                    if (onAddClick != null) {
                        onAddClick.b();
                    }
                    return Unit.INSTANCE;
                }
            }
            AddClickAction addClickAction = new AddClickAction();
            addModel.clickAction = addClickAction;
            this.add(addModel);
        }
    }
}
