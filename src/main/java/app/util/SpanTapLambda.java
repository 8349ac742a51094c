/*
 * Tap callback built by SpanDateUtils.buildColoredSpan$default. It runs the stored onClick if
 * there is one and returns Unit. The color, style and index arguments are accepted but not kept.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpanTapLambda extends Lambda<Unit> implements Function0<Unit> {
  public Unit invoke() {
    Function0 onClick = this.onClick;
    if (onClick != null) {
      onClick.invoke();
    }
    return Unit.INSTANCE;
  }

  public SpanTapLambda(int color, boolean underline, boolean bold, Function0 onClick, int startIndex, int endIndex) {
    super(0);
    this.onClick = onClick;
  }

  public final Function0 onClick;
}
