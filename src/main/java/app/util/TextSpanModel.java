/*
 * One colored range of text for SpanDateUtils.spanText$default. startIndex and endIndex are both
 * inclusive character positions, and color is the int passed to ClickableTextSpan. Equality and
 * hash cover all three fields, so two models with the same range and color are equal and hash
 * alike.
 */
package app.util;

public final class TextSpanModel {
  public final int startIndex;
  public final int endIndex;
  public final int color;

  public TextSpanModel(int startIndex, int endIndex, int color) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.color = color;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TextSpanModel)) return false;

    TextSpanModel that = (TextSpanModel) obj;

    if (this.startIndex != that.startIndex) return false;
    if (this.endIndex != that.endIndex) return false;
    if (this.color != that.color) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = startIndex;
    result = 31 * result + endIndex;
    result = 31 * result + color;
    return result;
  }

  @Override
  public String toString() {
    return "TextSpanModel(startIndex=" + startIndex +
      ", endIndex=" + endIndex +
      ", color=" + color +
      ")";
  }
}
