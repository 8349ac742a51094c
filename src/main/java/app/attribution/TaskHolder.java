/*
 * Static slot for a suspend-style handler that takes a String; null until assigned.
 */
package app.attribution;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TaskHolder {
    public static Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> messageHandler;
    public static final TaskHolder INSTANCE = new TaskHolder();
}
