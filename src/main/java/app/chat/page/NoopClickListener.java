/*
 * Stateless click handler that ignores its View and returns Unit. ChatMessageBuilder uses the
 * shared INSTANCE for the image bubble's picture tap, making it inert.
 */
package app.chat.page;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public static final NoopClickListener INSTANCE = new NoopClickListener();
  public NoopClickListener() {
    super(1);
  }

  @Override
  public Unit invoke(View view) {
    return Unit.INSTANCE;
  }
}
