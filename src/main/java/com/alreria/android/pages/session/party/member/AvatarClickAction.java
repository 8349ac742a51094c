/*
 * Avatar tap handler for one party member row: invoke delegates to performClick, which fetches the
 * controller's current onAvatarClick listener and hands it the captured UserInfo. The listener is
 * looked up on every tap, not at construction, so replacing it later affects rows that already
 * exist. A null listener ignores the tap.
 */
package com.alreria.android.pages.session.party.member;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvatarClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PartyMemberListController controller;
    public final UserInfo userInfo;

    public AvatarClickAction(int index, UserInfo userInfo, PartyMemberListController partyMemberListController, boolean isSelf) {
        super(0);
        this.userInfo = userInfo;
        this.controller = partyMemberListController;
    }

    public final void performClick() {
        Function1<UserInfo, Unit> onAvatarClick = this.controller.getOnAvatarClick();
        if (onAvatarClick != null) {
            onAvatarClick.invoke(this.userInfo);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        performClick();
        return Unit.INSTANCE;
    }
}
