/*
 * Tap callback that SpanDateUtils.spanText$default hands to each ClickableTextSpan. When run, it
 * passes the span's position in the list and its TextSpanModel to the two-argument onClick, or
 * does nothing if onClick is null. The constructor also receives the builder, list, text and style
 * flags, but does not store them.
 */
package app.util;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpanClickLambda extends Lambda<Unit> implements Function0<Unit> {
  public Unit invoke() {
    Function2 onClick = this.onClick;
    if (onClick != null) {
      onClick.invoke(this.position, this.span);
    }
    return Unit.INSTANCE;
  }

  public SpanClickLambda(int position, TextSpanModel textSpanModel, SpannableStringBuilder spannableStringBuilder, List spans, String text, boolean underline, boolean bold, Function2 onClick) {
    super(0);
    this.position = position;
    this.span = textSpanModel;
    this.onClick = onClick;
  }

  public final int position;
  public final TextSpanModel span;
  public final Function2 onClick;
}
