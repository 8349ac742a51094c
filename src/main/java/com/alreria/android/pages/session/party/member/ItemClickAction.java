/*
 * Whole-row tap handler for one party member: invoke calls performClick, which asks the controller
 * for its onItemClick listener at tap time and gives it the captured UserInfo. Because the lookup
 * happens per tap, a listener assigned after the build still fires, and a null one makes the tap
 * do nothing.
 */
package com.alreria.android.pages.session.party.member;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PartyMemberListController controller;
    public final UserInfo userInfo;

    public ItemClickAction(int index, UserInfo userInfo, PartyMemberListController partyMemberListController, boolean isSelf) {
        super(0);
        this.userInfo = userInfo;
        this.controller = partyMemberListController;
    }

    public final void performClick() {
        Function1<UserInfo, Unit> onItemClick = this.controller.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(this.userInfo);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        performClick();
        return Unit.INSTANCE;
    }
}
