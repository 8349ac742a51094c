/*
 * Say-hi tap action for a want-chat row: keeps the row's user and hands it to the controller's
 * say-hi callback at the moment of the tap.
 */
package com.alreria.android.pages.session.chat.wantchat;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Click handler for say hi button. */
public final class SayHiClickHandler extends Lambda implements Function0 {

    public final UserInfo userInfo;
    public final WantChatController controller;

    public SayHiClickHandler(int index, UserInfo userInfo, WantChatController controller, long uid, boolean showVip) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.userInfo = userInfo;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        // Looked up per tap rather than stored, so replacing the callback affects existing rows; a
        // null callback does nothing.
        Function1<UserInfo, Unit> callback = controller.getOnSayHiClick();
        if (callback != null) callback.invoke(userInfo);
        return Unit.INSTANCE;
    }
}
