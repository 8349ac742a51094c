/*
 * Callback attached to a chat row that receives the row's View, looks up onItemLongPressed on the
 * controller at call time and, when it is set, passes it the chat captured at build time together
 * with that View.
 */
package com.alreria.android.pages.chat2;

import android.view.View;

import app.im.domain.entity.Chat;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

final class ItemLongPressAction extends k implements l {
    private final Chat chat;
    private final Chat2ListController controller;

    public Object i(Object it) {
        // The argument is cast to View, so a caller must pass a View or null.
        View view = (View)it;
        kotlin.jvm.functions.Function2 v = this.controller.getOnItemLongPressed();
        if (v != null) {
            Chat target = this.chat;
            v.invoke(target, view);
        }

        return Unit.INSTANCE;
    }

    ItemLongPressAction(Chat sub, Chat2ListController controller, long customId, boolean onlineVisible, boolean isFemale) {
        super(1);
        this.chat = sub;
        this.controller = controller;
    }
}
