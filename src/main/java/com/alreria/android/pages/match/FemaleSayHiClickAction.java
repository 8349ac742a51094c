/*
 * Handles the say-hi tap on a MatchRecommendFemaleController row by passing the stored user to the
 * controller's say-hi listener, which is looked up each time b runs rather than captured when the
 * row is built.
 */
package com.alreria.android.pages.match;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class FemaleSayHiClickAction extends k implements a {
    public final UserInfo userInfo;
    public final MatchRecommendFemaleController controller;

    @Override
    public Object b() {
        l<UserInfo, Unit> sayHiClick = this.controller.getOnSayHiClick();
        // Null until setOnSayHiClick is called.
        if (sayHiClick != null) {
            sayHiClick.i(this.userInfo);
        }
        return Unit.INSTANCE;
    }

    public FemaleSayHiClickAction(int position, UserInfo userInfo,
                           MatchRecommendFemaleController matchController, boolean showCoin) {
        super(0);
        this.userInfo = userInfo;
        this.controller = matchController;
    }

}
