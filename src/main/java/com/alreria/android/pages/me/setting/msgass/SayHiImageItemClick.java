/*
 * Reports a tap on an image item's body by passing the captured message to the controller's
 * onItemClick listener; buildModels makes one per image item and stores it on the ImageReplyModel.
 */
package com.alreria.android.pages.me.setting.msgass;

import app.chat.upload.HelloMessageModel;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

/**
 * 图片消息整体点击回调。
 */
public final class SayHiImageItemClick extends k implements a {

    /** 当前图片消息数据。 */
    public final HelloMessageModel message;

    /** 所属列表控制器，用于回调点击事件。 */
    public final SayHiMessageController controller;

    public SayHiImageItemClick(int index, HelloMessageModel message, SayHiMessageController controller, String avatarUrl, Boolean editMode) {
        super(0);
        this.message = message;
        this.controller = controller;
    }

    @Override
    public Object b() {
        // Read at tap time rather than build time; a null listener turns the tap into a no-op that
        // still returns Unit.
        l<HelloMessageModel, Unit> onItemClick = this.controller.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.i(this.message);
        }
        return Unit.INSTANCE;
    }
}
