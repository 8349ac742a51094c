/*
 * Initial value for ToggleState's flag. Each invoke returns a new AtomicBoolean set to true, so
 * the toggle starts enabled.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleStateDefault extends Lambda<AtomicBoolean> implements Function0<AtomicBoolean> {
  public AtomicBoolean invoke() {
    return new AtomicBoolean(true);
  }

  public static final ToggleStateDefault INSTANCE = new ToggleStateDefault();

  public ToggleStateDefault() {
    super(0);
  }
}
