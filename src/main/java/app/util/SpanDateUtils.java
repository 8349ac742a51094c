/*
 * Builds colored, clickable spans over text, and formats times, counts and durations for display.
 * Both span builders clamp an inclusive index range to the text and attach a ClickableTextSpan
 * whose tap callback is a SpanClickLambda or a SpanTapLambda. formatRelativeDate parses a
 * "yyyy-MM-dd HH:mm:ss" string and returns minutes or hours ago, yesterday with a time, or a full
 * date. formatRelativeSeconds and formatRelativeMillis first turn a timestamp into that string.
 * The four static SimpleDateFormat fields are shared by every call of formatRelativeDate.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SpanDateUtils {

  /**
   * Mask bits choose defaults: bit 4 forces underline on, bit 8 forces bold off and bit 16 drops
   * onClick. Every other argument is used as given. Empty text returns null, not an empty builder.
   */
  public static SpannableStringBuilder spanText$default(SpanDateUtils spanDateUtils, String text, List spans, boolean underline, boolean bold, Function2 onClick, int mask) {
    if ((mask & 4) != 0) {
      underline = true;
    }
    if ((mask & 8) != 0) {
      bold = false;
    }
    Function2 clickHandler = (mask & 16) != 0 ? null : onClick;
    if (text.length() == 0) {
      return null;
    }
    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
    Iterator iterator = spans.iterator();
    int position = 0;

    while (iterator.hasNext()) {
      Object item = iterator.next();
      int nextPosition = position + 1;
      // position would only turn negative if the count wrapped past Integer.MAX_VALUE entries, and
      // that case is sent to AppUtilsKt.throwIndexOverflow.
      if (position < 0) {
        AppUtilsKt.throwIndexOverflow();
        throw null;
      }

      TextSpanModel span = (TextSpanModel) item;
      // endIndex is inclusive, so one is added before clamping it to the text length. For the text
      // "hello", a model with range 1..3 covers "ell", an endIndex of 10 clamps to 5, and a
      // negative start clamps to 0.
      int safeStartIndex = Math.max(0, span.startIndex);
      int safeEndIndex = Math.min(text.length(), span.endIndex + 1);
      ClickableTextSpan clickableSpan = new ClickableTextSpan(span.color, underline, bold,
        new SpanClickLambda(position, span, spanBuilder, spans, text, underline, bold, clickHandler));
      spanBuilder.setSpan(clickableSpan, safeStartIndex, safeEndIndex, 33);
      position = nextPosition;
    }
    return spanBuilder;
  }

  /** The text with [startIndex, endIndex] in color, underlined, not bold, with no tap. */
  public static SpannableStringBuilder buildColoredSpan(String source, int startIndex, int endIndex, int color) {
    // 112 is 16+32+64, so underline, bold and onClick take their defaults while the given color is
    // kept.
    return buildColoredSpan$default(INSTANCE, source, startIndex, endIndex, color, false, false, null, 112);
  }

  /** The text with [startIndex, endIndex] in the default colour, underlined, and tapping it runs onClick. */
  public static SpannableStringBuilder buildColoredSpan(String source, int startIndex, int endIndex, Function0 onClick) {
    // 56 is 8+16+32, so the 0 passed as color is replaced by the default parsed color. Bit 64 is
    // clear, so onClick is kept.
    return buildColoredSpan$default(INSTANCE, source, startIndex, endIndex, 0, false, false, onClick, 56);
  }

  /**
   * The end index is inclusive here too: startIndex 2 and endIndex 4 on "abcdef" cover "cde".
   * Empty text returns null because spanBuilder is never assigned.
   */
  public static SpannableStringBuilder buildColoredSpan$default(SpanDateUtils spanDateUtils, String text, int startIndex, int endIndex, int color, boolean underline, boolean bold, Function0 onClick, int mask) {
    if ((mask & 8) != 0) {
      color = Color.parseColor("#FFFD326E");
    }
    if ((mask & 16) != 0) {
      underline = true;
    }
    if ((mask & 32) != 0) {
      bold = false;
    }
    SpannableStringBuilder spanBuilder = null;
    // Bit 64 discards onClick, which leaves a SpanTapLambda that does nothing when tapped.
    Function0 clickHandler = (mask & 64) != 0 ? null : onClick;
    if (text.length() != 0) {
      int safeStartIndex = Math.max(0, startIndex);
      int safeEndIndex = Math.min(text.length(), endIndex + 1);
      spanBuilder = new SpannableStringBuilder(text);
      ClickableTextSpan clickableSpan = new ClickableTextSpan(color, underline, bold,
        new SpanTapLambda(color, underline, bold, clickHandler, safeStartIndex, safeEndIndex));
      spanBuilder.setSpan(clickableSpan, safeStartIndex, safeEndIndex, 33);
    }
    return spanBuilder;
  }

  public final String formatRelativeDate(String sdate) {
    Date date;
    try {
      date = dateTimeFormat.parse(sdate);
    } catch (ParseException e) {
      // A string that does not match the pattern leaves date null, and the method returns "".
      date = null;
    }
    if (date != null) {
      Calendar calendar = Calendar.getInstance();
      // On the same local calendar day the result is whole hours elapsed. Under one hour it shows
      // whole minutes with a floor of 1, so 30 seconds ago gives "1分钟前" and 150 minutes ago gives
      // "2小时前".
      if (Intrinsics.areEqual(dateFormat.format(calendar.getTime()), dateFormat.format(date))) {
        int hours = (int) ((calendar.getTimeInMillis() - date.getTime()) / 3600000);
        if (hours == 0) {
          return String.valueOf(Math.max((calendar.getTimeInMillis() - date.getTime()) / 60000, 1L)) + "分钟前";
        }
        return String.valueOf(hours) + "小时前";
      }
      // These are whole days since the epoch in the local zone, matching dateFormat.
      long nowDays = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / 86400000;
      long dateDays = (date.getTime() + calendar.getTimeZone().getOffset(date.getTime())) / 86400000;
      // dayDiff 1 means the previous local day, which shows "昨天 HH:mm". A time of 23:50 seen at
      // 00:10 gives "昨天 23:50", even though only 20 minutes passed. Two or more days back, or a
      // negative dayDiff, falls through to "yyyy-MM-dd HH:mm". The dayDiff 0 branch repeats the
      // same-day rule for when the epoch-day counts match although the formatted dates did not.
      int dayDiff = (int) (nowDays - dateDays);
      String str;
      if (dayDiff == 0) {
        int hours = (int) ((calendar.getTimeInMillis() - date.getTime()) / 3600000);
        if (hours == 0) {
          str = String.valueOf(Math.max((calendar.getTimeInMillis() - date.getTime()) / 60000, 1L)) + "分钟前";
        } else {
          str = String.valueOf(hours) + "小时前";
        }
      } else if (dayDiff == 1) {
        str = "昨天 " + timeFormat.format(date);
      } else {
        str = minuteFormat.format(date);
      }
      return str;
    } else {
      return "";
    }
  }

  public final String formatRelativeSeconds(int unixSecond) {
    // unixSecond is widened to long before it is multiplied by 1000, so the product cannot
    // overflow int. The round trip through a string drops any milliseconds, since the pattern
    // stops at seconds.
    return formatRelativeDate(formatMillis(unixSecond * 1000L));
  }

  public final String formatRelativeMillis(long millis) {
    return formatRelativeDate(formatMillis(millis));
  }

  /**
   * A count of 10000 or more shows ten-thousands to one decimal, followed by a string resource,
   * and 1000 to 9999 shows thousands with another resource. 1 to 999 is shown as is, while zero,
   * negatives and a null context give "". For example, 12345 gives "1.2", and 9999 gives "10.0"
   * with the thousands resource. String.format without a Locale uses the default locale, so the
   * separator may be a comma.
   */
  public final String formatCount(Context context, long count) {
    String result = "";
    if (context != null) {
      String formatted;
      if (count / (long)10000 >= 1L) {
        Object[] args = new Object[]{Float.valueOf((float)count / (float)10000)};
        formatted = String.format("%.1f", Arrays.copyOf(args, args.length));
        result = formatted + context.getString(2131887210);
      } else if (count / (long)1000 >= 1L) {
        Object[] args = new Object[]{Float.valueOf((float)count / (float)1000)};
        formatted = String.format("%.1f", Arrays.copyOf(args, args.length));
        result = formatted + context.getString(2131887209);
      } else if (count > 0) {
        result = String.valueOf(count);
      }
    }
    return result;
  }

  /**
   * Same thresholds and rounding as formatCount, but the suffixes are "w" and "k" and no context
   * is needed: 25000 gives "2.5w", 1500 gives "1.5k" and 999 gives "999".
   */
  public final String formatShortCount(long count) {
    String result = "";
    Object[] args;
    String formatted;
    if (count / (long)10000 >= 1L) {
      args = new Object[]{Float.valueOf((float)count / (float)10000)};
      formatted = String.format("%.1f", Arrays.copyOf(args, args.length));
      result = formatted + "w";
    } else if (count / (long)1000 >= 1L) {
      args = new Object[]{Float.valueOf((float)count / (float)1000)};
      formatted = String.format("%.1f", Arrays.copyOf(args, args.length));
      result = formatted + "k";
    } else if (count > 0L) {
      result = String.valueOf(count);
    }
    return result;
  }

  /**
   * Returns 0 for null text, text that is not a float literal, or text that fails to parse.
   */
  public final float parseFloatOrZero(String text) {
    if (text != null) {
      Float value = null;
      try {
        // parseFloat runs only on text that toFloatOrNull has already accepted.
        if (kotlin.text.StringsKt.toFloatOrNull(text) != null) {
          value = Float.parseFloat(text);
        }
      } catch (NumberFormatException e) {
      }
      if (value != null) {
        return value.floatValue();
      }
    }
    return 0.0F;
  }

  public final String formatDuration(int videoDurationSec) {
    // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, giving "1小时2分钟5秒". Zero parts are
    // left out, so 3600 gives "1小时", and 0 or any negative input gives "".
    int minutes = videoDurationSec / 60 % 60;
    int seconds = videoDurationSec % 60;
    int hours = videoDurationSec / 60 / 60 > 0 ? videoDurationSec / 60 / 60 : 0;
    String result = "";
    if (hours > 0) {
      result = result + hours + "小时";
    }
    if (minutes > 0) {
      result = result + minutes + "分钟";
    }
    if (seconds > 0) {
      result = result + seconds + "秒";
    }
    return result;
  }

  public final String formatUnixSeconds(int unixSecond) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    Date date = new Date(unixSecond * 1000L);
    String result = simpleDateFormat.format(date);
    return result;
  }

  public final String formatMillis(long millis) {
    // A new formatter is built on each call. Its pattern matches dateTimeFormat, which is what
    // lets formatRelativeMillis feed this output back into formatRelativeDate.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    Date date = new Date(millis);
    String result = simpleDateFormat.format(date);
    return result;
  }

  public static final SpanDateUtils INSTANCE = new SpanDateUtils();

  /**
   * All four formatters take the default locale and time zone once, when the class loads.
   */
  public static final SimpleDateFormat dateTimeFormat;
  public static final SimpleDateFormat dateFormat;
  public static final SimpleDateFormat timeFormat;
  public static final SimpleDateFormat minuteFormat;

  static {
    Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
  }

}
