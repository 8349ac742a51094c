package app.route.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Status-bar colours of dialogs (BaseDialogFragment.applyStatusBar): white behind the dark icons of
 * the light theme, black behind the light icons of the dark theme.
 */
public final class TaskState {
    private TaskState() {
    }

    public static int lightColor(Context context) {
        return ContextCompat.getColor(context, android.R.color.white);
    }

    public static int darkColor(Context context) {
        return ContextCompat.getColor(context, android.R.color.black);
    }
}
