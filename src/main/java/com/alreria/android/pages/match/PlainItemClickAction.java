/*
 * Handles a tap on a whole photo-less MatchController row, passing the kept user to the
 * controller's item listener, which b reads afresh each time.
 */
package com.alreria.android.pages.match;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class PlainItemClickAction extends k implements a {
    public final UserInfo userInfo;
    public final MatchController controller;

    @Override
    public Object b() {
        l<UserInfo, Unit> listener = this.controller.getOnItemClick();
        // With a null listener, b only returns Unit.
        if (listener != null) {
            listener.i(this.userInfo);
        }
        return Unit.INSTANCE;
    }

    public PlainItemClickAction(int position, UserInfo userInfo,
                         MatchController matchController, Long currentUserId, boolean showCoinIcon) {
        super(0);
        this.userInfo = userInfo;
        this.controller = matchController;
    }

}
