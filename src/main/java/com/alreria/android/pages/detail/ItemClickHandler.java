/*
 * Carries one video item and its controller; when invoked it passes the item to whatever listener
 * the controller holds at that moment.
 */
package com.alreria.android.pages.detail;

import app.model.VideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Forwards a click on a video item to the controller's current listener.
public final class ItemClickHandler extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // The listener is read at click time, so one set after the models were built still gets
        // the click; with none set, nothing happens.
        Function1 onItemClick = controller.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(videoInfo);
        }
        return Unit.INSTANCE;
    }

    public ItemClickHandler(int position, VideoInfo videoInfo, VideoController controller) {
        super(0);
        this.videoInfo = videoInfo;
        this.controller = controller;
    }

    public final VideoInfo videoInfo;
    public final VideoController controller;
}
