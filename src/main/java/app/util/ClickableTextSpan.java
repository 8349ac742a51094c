package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A tappable span of SpanDateUtils: drawn in its color, underlined and bold as asked, and a tap
 * runs onClick.
 */
public final class ClickableTextSpan extends ClickableSpan {
  public final int color;
  public final boolean underline;
  public final boolean bold;
  public final Function0 onClick;

  public ClickableTextSpan(int color, boolean underline, boolean bold, Function0 onClick) {
    this.color = color;
    this.underline = underline;
    this.bold = bold;
    this.onClick = onClick;
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    paint.setColor(color);
    paint.setUnderlineText(underline);
    paint.setFakeBoldText(bold);
  }

  @Override
  public void onClick(View widget) {
    onClick.invoke();
  }
}
