/*
 * Handles the chat tap on a MatchController row that has photos: b looks up the controller's chat
 * listener at tap time and passes it the stored user.
 */
package com.alreria.android.pages.match;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class ChatClickAction extends k implements a {
    public final UserInfo userInfo;
    public final MatchController controller;

    @Override
    public Object b() {
        l<UserInfo, Unit> chatClick = this.controller.getOnChatClick();
        // With no listener set the tap is ignored, and b still returns Unit.
        if (chatClick != null) {
            chatClick.i(this.userInfo);
        }
        return Unit.INSTANCE;
    }

    public ChatClickAction(int position, UserInfo userInfo,
                    MatchController matchController, Long currentUserId, boolean showCoin) {
        super(0);
        this.userInfo = userInfo;
        this.controller = matchController;
    }

}
