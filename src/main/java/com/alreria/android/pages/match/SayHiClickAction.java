/*
 * Handles the say-hi tap on a MatchController row with photos by handing the stored user to the
 * controller's say-hi listener, which is read when b runs.
 */
package com.alreria.android.pages.match;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class SayHiClickAction extends k implements a {
    public final UserInfo userInfo;
    public final MatchController controller;

    @Override
    public Object b() {
        l<UserInfo, Unit> sayHiClick = this.controller.getOnSayHiClick();
        // A null listener makes the tap a no-op.
        if (sayHiClick != null) {
            sayHiClick.i(this.userInfo);
        }
        return Unit.INSTANCE;
    }

    public SayHiClickAction(int position, UserInfo userInfo, MatchController matchController, Long currentUserId, boolean showCoin) {
        super(0);
        this.userInfo = userInfo;
        this.controller = matchController;
    }

}
