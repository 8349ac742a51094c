/*
 * Handles the chat tap on a MatchRecommendFemaleController row: it keeps the row's user and that
 * controller, and b fetches the controller's current chat listener and hands it the user.
 */
package com.alreria.android.pages.match;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class FemaleChatClickAction extends k implements a {
    public final UserInfo userInfo;
    public final MatchRecommendFemaleController controller;

    @Override
    public Object b() {
        l<UserInfo, Unit> chatClick = this.controller.getOnChatClick();
        // Skipped when no chat listener has been set.
        if (chatClick != null) {
            chatClick.i(this.userInfo);
        }
        return Unit.INSTANCE;
    }

    public FemaleChatClickAction(int position, UserInfo userInfo,
                          MatchRecommendFemaleController matchController, boolean showCoin) {
        super(0);
        this.userInfo = userInfo;
        this.controller = matchController;
    }

}
