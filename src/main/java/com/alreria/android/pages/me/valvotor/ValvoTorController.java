/*
 * Builds a grid of the user's discover items. Each item becomes a video tile, and an add tile
 * follows while fewer than 10 items are listed. Besides cover and audit state, each tile carries
 * selection and remark flags and has both a play action and a delete action. Three public
 * callbacks receive the add, item and delete clicks. The action objects read those callbacks from
 * the controller at click time, so a null callback makes the matching click a no-op, and setting
 * one later takes effect without a rebuild.
 */
package com.alreria.android.pages.me.valvotor;

import com.airbnb.epoxy.TypedEpoxyController;

import app.discover.feed.DiscoverItem;
import app.client.core.ui.epoxy.video.PersonalAddVideoEpoxyModel_;
import app.client.core.ui.epoxy.video.PersonalVideoEpoxyModel_;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValvoTorController extends TypedEpoxyController<List<DiscoverItem>> {

    /**
     * Called when the add tile is clicked; null leaves that click inert.
     */
    public Function0<Unit> onVideoAddClick;
    /**
     * Receives the item whose delete control was tapped; null leaves deletes inert.
     */
    public Function1<? super DiscoverItem, Unit> onVideoDeleteClick;
    /**
     * Receives the item whose tile body was tapped; null leaves those taps inert.
     */
    public Function1<? super DiscoverItem, Unit> onVideoItemClick;

    public final Function0<Unit> getOnVideoAddClick() {
        return onVideoAddClick;
    }

    public final Function1<DiscoverItem, Unit> getOnVideoDeleteClick() {
        return (Function1<DiscoverItem, Unit>) onVideoDeleteClick;
    }

    public final Function1<DiscoverItem, Unit> getOnVideoItemClick() {
        return (Function1<DiscoverItem, Unit>) onVideoItemClick;
    }

    public final void setOnVideoAddClick(Function0<Unit> onVideoAddClick) {
        this.onVideoAddClick = onVideoAddClick;
    }

    public final void setOnVideoDeleteClick(Function1<? super DiscoverItem, Unit> onVideoDeleteClick) {
        this.onVideoDeleteClick = onVideoDeleteClick;
    }

    public final void setOnVideoItemClick(Function1<? super DiscoverItem, Unit> onVideoItemClick) {
        this.onVideoItemClick = onVideoItemClick;
    }

    /**
     * Epoxy calls this with the data passed to setData; a null list leaves only the add tile.
     */
    public void buildModels(List<DiscoverItem> list) {
        DiscoverItem discover;
        if (list != null) {
            int i = 0;
            Iterator<DiscoverItem> it = list.iterator();
            while (it.hasNext()) {
                discover = it.next();
                // Zero-based position; it becomes the tile identifier and is handed to both
                // actions.
                int i2 = i + 1;
                PersonalVideoEpoxyModel_ valvoTorEpoxyModel_ = new PersonalVideoEpoxyModel_();
                valvoTorEpoxyModel_.a(new Number[]{i});
                // The cover falls back to imageUrl when coverUrl is null, then to an empty string;
                // an empty but non-null coverUrl is kept without falling back.
                String str = discover.coverUrl;
                if (str == null) {
                    str = discover.imageUrl;
                }
                if (str == null) {
                    str = "";
                }
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.coverUrl = str;
                // Same mapping as the user video list: 0 auditing, -1 failed, 1 passed, and any
                // other value sets none.
                boolean z = discover.auditStatus == 0;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.auditing = z;
                boolean z2 = discover.auditStatus == -1;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.auditFailed = z2;
                boolean z3 = discover.auditStatus == 1;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.auditPassed = z3;
                // Selection comes straight from the item, so the highlight changes only when new
                // data is set.
                boolean z4 = discover.selected;
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.selected = z4;
                String remark = discover.remark;
                // True only for a non-null, non-empty remark; a remark of one space still counts.
                boolean z5 = !(remark == null || remark.length() == 0);
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.hasRemark = z5;
                // Two separate actions bind the same item, one per callback, so play and delete
                // can be handled apart.
                VideoItemClickAction playVideoAction = new VideoItemClickAction(i, discover, this);
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.onItemClick = playVideoAction;
                VideoDeleteClickAction deleteVideoAction = new VideoDeleteClickAction(i, discover, this);
                valvoTorEpoxyModel_.f0();
                valvoTorEpoxyModel_.onDeleteClick = deleteVideoAction;
                add(valvoTorEpoxyModel_);
                i = i2;
            }
        }
        // The add slot is only offered while fewer than 10 videos are listed
        if ((list != null ? list.size() : 0) < 10) {
            PersonalAddVideoEpoxyModel_ personalAddVideoEpoxyModel_ = new PersonalAddVideoEpoxyModel_();
            personalAddVideoEpoxyModel_.q0("add_video");
            AddClick addClick = new AddClick();
            personalAddVideoEpoxyModel_.f0();
            personalAddVideoEpoxyModel_.onAddClick = addClick;
            add(personalAddVideoEpoxyModel_);
        }
    }

    /**
     * Forwards a tap on one tile body to onVideoItemClick with its bound item.
     */
    private static final class VideoItemClickAction extends Lambda implements Function0 {
        public final DiscoverItem discover;
        public final ValvoTorController controller;

        public VideoItemClickAction(int i, DiscoverItem discoverItem, ValvoTorController valvoTorController) {
            super(0);
            this.discover = discoverItem;
            this.controller = valvoTorController;
        }

        @Override
        public Object invoke() {
            // Fetched at click time, so a callback set after the build is still used.
            Function1<DiscoverItem, Unit> onVideoItemClick = this.controller.getOnVideoItemClick();
            if (onVideoItemClick != null) {
                Unit result = onVideoItemClick.invoke(this.discover);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards a tap on one tile's delete control to onVideoDeleteClick with its bound item.
     */
    private static final class VideoDeleteClickAction extends Lambda implements Function0 {
        public final DiscoverItem discover;
        public final ValvoTorController controller;

        public VideoDeleteClickAction(int i, DiscoverItem discoverItem, ValvoTorController valvoTorController) {
            super(0);
            this.discover = discoverItem;
            this.controller = valvoTorController;
        }

        @Override
        public Object invoke() {
            // A null callback makes the delete tap a no-op; nothing is removed here.
            Function1<DiscoverItem, Unit> onVideoDeleteClick = this.controller.getOnVideoDeleteClick();
            if (onVideoDeleteClick != null) {
                Unit result = onVideoDeleteClick.invoke(this.discover);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Inner class, so it reads onVideoAddClick from the enclosing controller on each click.
     */
    private final class AddClick extends Lambda implements Function0 {

        public AddClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            Function0<Unit> onVideoAddClick = ValvoTorController.this.getOnVideoAddClick();
            if (onVideoAddClick != null) {
                Unit result = onVideoAddClick.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
