/*
 * Turns a list of videos into one cover-image model per entry, each wired to an ItemClickHandler
 * that calls back into this controller's onItemClick listener when tapped.
 */
package com.alreria.android.pages.detail;

import com.airbnb.epoxy.TypedEpoxyController;

import app.model.VideoInfo;

import app.valvotor.epoxy.ValvoTorEpoxyModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoController extends TypedEpoxyController<List<VideoInfo>> {
    public Function1<? super VideoInfo, Unit> onItemClick;

    @Override
    public void buildModels(List<VideoInfo> videoList) {
        // A null list adds no models, so nothing is shown.
        if (videoList == null) return;

        int index = 0;
        for (final VideoInfo item : videoList) {
            ValvoTorEpoxyModel model = new ValvoTorEpoxyModel();
            // Ids come from list position, so the first video gets 0 and the next 1; reordering
            // the list gives an id to a different video.
            model.id(index);
            model.setAuditPassed(true);
            model.setVideoCoverUrl(item.smallCoverUrl != null ? item.smallCoverUrl : "");
            model.setHideDelete(true);
            model.setOnItemClick(new ItemClickHandler(index, item, this));
            add(model);
            index ++;
        }

    }

    public final Function1<VideoInfo, Unit> getOnItemClick() {
        return (Function1<VideoInfo, Unit>) onItemClick;
    }

    public final void setOnItemClick(Function1<? super VideoInfo, Unit> f) {
        onItemClick = f;
    }
}
