/*
 * Zero-argument action that only returns Unit.INSTANCE; the class creates one shared instance,
 * NO_OP, when it loads.
 */
package com.alreria.android.pages.chat2;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.d.k;

final class NoOpAction extends k implements a {
    public static final NoOpAction NO_OP;

    public Object b() {
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }

    static {
        NoOpAction instance = new NoOpAction();
        NO_OP = instance;
    }
}
