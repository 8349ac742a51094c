/*
 * A shared do-nothing action: b() only returns Unit, and it is set as the content-click listener
 * on feed models.
 */
package com.alreria.android.ui.user;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyClickAction extends Lambda<Unit> implements l0.t.c.a<Unit> {
    public static final EmptyClickAction INSTANCE = new EmptyClickAction();

    @Override
    public Unit b() {
        return Unit.INSTANCE;
    }

    public EmptyClickAction() {
        super(0);
    }
}
