package app.route.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Colours of the current theme, read from the context's theme attributes.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    private static int attrColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }

    /** The theme's main colour (colorPrimary). */
    public static int themeColor(Context context) {
        return attrColor(context, androidx.appcompat.R.attr.colorPrimary, Color.BLACK);
    }

    public static int primaryColor(Context context) {
        return themeColor(context);
    }

    /** The colour that picks out text and controls (colorAccent). */
    public static int highlightColor(Context context) {
        return attrColor(context, androidx.appcompat.R.attr.colorAccent, Color.BLACK);
    }

    /** The window's background colour. */
    public static int backgroundColor(Context context) {
        return attrColor(context, android.R.attr.colorBackground, Color.WHITE);
    }

    /** The colour of borders drawn around content (avatars), the background's. */
    public static int borderColor(Context context) {
        return backgroundColor(context);
    }
}
