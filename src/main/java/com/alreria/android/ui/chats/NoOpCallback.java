/*
 * Provides one shared Function0 whose invoke does nothing and returns Unit.INSTANCE, for callback
 * slots that must be filled but should not react.
 */
package com.alreria.android.ui.chats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {
    /**
     * A single shared instance; it holds no state, so every caller can reuse it.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
