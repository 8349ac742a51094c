/*
 * Holds a process-wide on/off flag in a kotlin Lazy whose initializer, ToggleStateDefault, yields
 * an AtomicBoolean set to true. setEnabled reads the old value, stores the new one, and calls
 * onChangeListener with the new value only when it differs, so setting the same value twice
 * notifies once. The read and the write are two separate steps, not one atomic swap.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleState {
  public static final Lazy flag = AppUtilsKt.lazyValue(ToggleStateDefault.INSTANCE);

  public static Function1<? super Boolean, Unit> onChangeListener;

  public final boolean isEnabled() {
    return ((AtomicBoolean)flag.getValue()).get();
  }

  public final void setEnabled(boolean enabled) {
    boolean previous = this.isEnabled();
    ((AtomicBoolean)flag.getValue()).set(enabled);
    if (previous != enabled) {
      Function1<? super Boolean, Unit> listener = onChangeListener;
      if (listener != null) {
        listener.invoke(enabled);
      }
    }
  }

  public static final ToggleState INSTANCE = new ToggleState();
}
