/*
 * Zero-argument callback for a chat row: when run, it reads onItemPressed from the controller and,
 * if it is set, calls it with the chat captured at build time, then returns Unit.INSTANCE.
 */
package com.alreria.android.pages.chat2;

import app.im.domain.entity.Chat;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

final class ItemPressAction extends k implements a {
    private final Chat chat;
    private final Chat2ListController controller;

    public Object b() {
        kotlin.jvm.functions.Function1 v = this.controller.getOnItemPressed();
        if (v != null) {
            v.invoke(this.chat);
        }

        return Unit.INSTANCE;
    }

    ItemPressAction(Chat sub, Chat2ListController controller, long customId, boolean onlineVisible, boolean isFemale) {
        super(0);
        this.chat = sub;
        this.controller = controller;
    }
}
