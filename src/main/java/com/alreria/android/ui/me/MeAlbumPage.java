/*
 * An album page that shows the user's own photos through a nested Controller and keeps a cache of
 * looked-up views. setupController must run before showPhotos: it creates the Controller, sends
 * image taps to openGallery with the photo's index, and sends add-tile taps to the editGallery
 * route. showPhotos hands the list to that controller, which builds one tile per photo and then an
 * add tile while fewer than 9 photos exist. The view cache is cleared in onFragmentReady, which
 * onDestroyView calls after the superclass teardown.
 */
package com.alreria.android.ui.me;

import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.model.PhotoInfo;
import app.profile.edit.AlbumEditPage;
import app.profile.edit.UserAlbumAddEpoxyModel;
import app.user.detail.UserAlbumItemModel;
import app.util.AppUtilsKt;

import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.pages.me.MyUserAlbumController;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MeAlbumPage extends AlbumEditPage {
    /**
     * Maps view ids to found views; it is created on first lookup and cleared when the view is
     * destroyed.
     */
    public HashMap _$_findViewCache;

    @Override
    public View findCachedView(int i2) {
        // The map is created lazily, so pages that never look up a view never allocate it.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        // A cache miss and a cached null both fall through to a fresh lookup.
        if (view == null) {
            View view2 = this.getView();
            // With no root view there is nothing to search, so null is returned and nothing is
            // cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void setupController() {
        MyUserAlbumController myUserAlbumController = new Controller();
        // The tapped photo and its list index go to openGallery, which is expected to open the
        // gallery at that index.
        myUserAlbumController.setOnImageClick(new l0.t.c.p<Integer, PhotoInfo, Unit>() {
            @Override
            public Unit y(Integer num, PhotoInfo photoInfo) {
                invoke(num.intValue(), photoInfo);
                return Unit.INSTANCE;
            }

            public final void invoke(int i2, PhotoInfo photoInfo) {
                Intrinsics.checkNotNullParameter(photoInfo, "photoInfo");
                MeAlbumPage.this.openGallery(i2, photoInfo);
            }
        });
        myUserAlbumController.setOnAddClick(new l0.t.c.a<Unit>() {
            @Override
            public Unit b() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                // The three arguments after "editGallery" take their Kotlin default values.
                MessageUtilsKt.pushRoute(AlbumEditPage.requirePresenter(MeAlbumPage.this), "editGallery");
            }
        });
        // The page keeps the controller in its field; showPhotos fails if this has not run.
        this.controller = myUserAlbumController;
    }

    public static final class Controller extends MyUserAlbumController {
        /**
         * Item ids are list indexes, so ids follow photo order, not photo identity.
         */
        @Override
        public void buildModels(List<PhotoInfo> list) {
            if (list != null) {
                int i2 = 0;
                for (Object obj : list) {
                    int i3 = i2 + 1;
                    // Stops the running index from wrapping below zero; throwIndexOverflow is
                    // expected to throw.
                    if (i2 < 0) {
                        AppUtilsKt.throwIndexOverflow();
                        throw null;
                    }
                    final PhotoInfo photoInfo = (PhotoInfo) obj;
                    UserAlbumItemModel userAlbumItemModel = new UserAlbumItemModel();
                    int i4 = 1;
                    userAlbumItemModel.id(new Number[]{i2});
                    String str = photoInfo.url;
                    // A null photo URL becomes an empty string.
                    if (str == null) {
                        str = "";
                    }
                    userAlbumItemModel.setImageUrl(str);
                    String str2 = "审核中";
                    // Status 0 gets one label, status -1 gets another, and any other status gets
                    // an empty string, so no badge.
                    userAlbumItemModel.auditStatusText = photoInfo.status == 0 ? str2 : (photoInfo.status != -1 ? 0 : i4) != 0 ? "未通过" : "";
                    // A final copy of the index is captured, so each tile reports its own position
                    // when tapped.
                    final int i5 = i2;
                    userAlbumItemModel.setOnClick((Function0<Unit>) new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            invoke2();
                            return Unit.INSTANCE;
                        }

                        public final void invoke2() {
                            // The listener is read at tap time; when it is null, taps do nothing.
                            Function2<Integer, PhotoInfo, Unit> onImageClick = MeAlbumPage.Controller.this.getOnImageClick();
                            if (onImageClick != null) {
                                onImageClick.invoke(Integer.valueOf(i5), photoInfo);
                            }
                        }
                    });
                    add(userAlbumItemModel);
                    i2 = i3;
                }
            }
            // The add tile is shown only while the album holds fewer than 9 photos
            if ((list != null ? list.size() : 0) < 9) {
                final UserAlbumAddEpoxyModel userAlbumAddEpoxyModel = new UserAlbumAddEpoxyModel();
                userAlbumAddEpoxyModel.setMessageText("album_add");
                userAlbumAddEpoxyModel.clickAction = new l0.t.c.a<Unit>() {
                    @Override
                    public Unit b() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        // The add listener is read at tap time, so it can be set after the build.
                        Function0<Unit> onAddClick = MeAlbumPage.Controller.this.getOnAddClick();
                        if (onAddClick != null) {
                            onAddClick.invoke();
                        }
                    }
                };
                add(userAlbumAddEpoxyModel);
            }
        }
    }

    @Override
    public void showPhotos(List<PhotoInfo> photos) {
        TypedEpoxyController albumController = this.controller;
        // A missing controller means setupController has not run; Kotlin's uninitialized-property
        // exception is thrown.
        if (albumController != null) {
            albumController.setData(photos);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this._$_findViewCache;
        // The cache may never have been created, so it is cleared only if it exists.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after teardown stops views from the destroyed hierarchy being
        // returned once the view is rebuilt.
        onFragmentReady();
    }
}
