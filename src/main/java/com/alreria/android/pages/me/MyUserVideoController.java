/*
 * Turns a list of the user's videos into Epoxy rows. Each video becomes a read-only tile showing
 * its cover and audit state, and an add tile follows when fewer than 10 videos are listed. Clicks
 * are routed through small action objects that read this controller's public callback fields only
 * when a click happens, so the callbacks may be set before or after the models are built. A null
 * list yields just the add tile.
 */
package com.alreria.android.pages.me;

import com.airbnb.epoxy.TypedEpoxyController;

import app.client.core.ui.epoxy.video.PersonalAddVideoEpoxyModel_;
import app.client.core.ui.epoxy.video.PersonalVideoEpoxyModel_;
import app.model.VideoInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 视频列表
 */
public final class MyUserVideoController extends TypedEpoxyController<List<VideoInfo>> {

    /**
     * Called when the add tile is clicked; while null, that click does nothing.
     */
    public Function0<Unit> onAddClick;
    /**
     * Receives the VideoInfo of the clicked tile; while null, tile clicks are ignored.
     */
    public Function1<? super VideoInfo, Unit> onItemClick;

    public final Function0<Unit> getOnAddClick() {
        return onAddClick;
    }

    public final Function1<VideoInfo, Unit> getOnItemClick() {
        return (Function1<VideoInfo, Unit>) onItemClick;
    }

    public final void setOnAddClick(Function0<Unit> onAddClick) {
        this.onAddClick = onAddClick;
    }

    public final void setOnItemClick(Function1<? super VideoInfo, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Epoxy calls this with the data passed to setData and rebuilds every row each time, in list
     * order.
     */
    public void buildModels(List<VideoInfo> list) {
        VideoInfo video;
        if (list != null) {
            int i = 0;
            Iterator<VideoInfo> it = list.iterator();
            while (it.hasNext()) {
                video = it.next();
                int i2 = i + 1;
                PersonalVideoEpoxyModel_ valvoTorEpoxyModel_ = new PersonalVideoEpoxyModel_();
                valvoTorEpoxyModel_.a(new Number[]{i});
                // A missing cover URL becomes an empty string, so the tile never gets null.
                String str = video.smallCoverUrl;
                if (str == null) {
                    str = "";
                }
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.coverUrl = str;
                // auditStatus sets three flags: 0 means auditing, -1 failed and 1 passed; any
                // other value, e.g. 2, leaves all three false.
                boolean z = video.auditStatus == 0;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.auditing = z;
                boolean z2 = video.auditStatus == -1;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.auditFailed = z2;
                boolean z3 = video.auditStatus == 1;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.auditPassed = z3;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.readOnly = true;
                // The action captures this video and this controller; the callback itself is
                // looked up at click time.
                ItemClickAction clickAction = new ItemClickAction(i, video, this);
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.onItemClick = clickAction;
                add(valvoTorEpoxyModel_);
                i = i2;
            }
        }
        // The add slot is only offered while fewer than 10 videos are listed
        if ((list != null ? list.size() : 0) < 10) {
            PersonalAddVideoEpoxyModel_ personalAddVideoEpoxyModel_ = new PersonalAddVideoEpoxyModel_();
            personalAddVideoEpoxyModel_.q0("add_video");
            // Inner class, so it reads onAddClick from the enclosing controller when the tile is
            // clicked.
            AddClick addClick = new AddClick();
            personalAddVideoEpoxyModel_.f0();
            personalAddVideoEpoxyModel_.onAddClick = addClick;
            add(personalAddVideoEpoxyModel_);
        }
    }

    /**
     * Binds one fixed video to its controller and forwards a tile click to onItemClick.
     */
    private static final class ItemClickAction extends Lambda implements Function0 {
        public final VideoInfo video;
        public final MyUserVideoController controller;

        public ItemClickAction(int i, VideoInfo videoInfo, MyUserVideoController myUserVideoController) {
            super(0);
            this.video = videoInfo;
            this.controller = myUserVideoController;
        }

        @Override
        public Object invoke() {
            // Read at click time, not at construction, so the latest callback wins; a null
            // callback still returns Unit.
            Function1<VideoInfo, Unit> onItemClick = this.controller.getOnItemClick();
            if (onItemClick != null) {
                Unit result = onItemClick.invoke(this.video);
            }
            return Unit.INSTANCE;
        }
    }

    private final class AddClick extends Lambda implements Function0 {

        public AddClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            Function0<Unit> onAddClick = MyUserVideoController.this.getOnAddClick();
            if (onAddClick != null) {
                Unit result = onAddClick.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
