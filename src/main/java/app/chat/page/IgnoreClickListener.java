/*
 * Stateless click handler that ignores its View and returns Unit. ChatMessageBuilder sets the
 * shared INSTANCE as the location bubble's location click, so those taps do nothing.
 */
package app.chat.page;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();
  public IgnoreClickListener() {
    super(1);
  }

  @Override
  public Unit invoke(View view) {
    return Unit.INSTANCE;
  }
}
