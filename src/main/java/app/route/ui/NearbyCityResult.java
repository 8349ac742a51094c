package app.route.ui;

import android.view.Window;

/**
 * Theme and status-bar callbacks of a routed page or dialog. MessageUtilsKt.applyWindowTheme
 * drives them: it picks the status-bar theme for the current mode (lightStatusBarTheme by day,
 * darkStatusBarTheme by night) and sets the window's flags through the page's own methods.
 */
public interface NearbyCityResult {
    StatusBarTheme lightStatusBarTheme();

    StatusBarTheme darkStatusBarTheme();

    boolean isNightModeEnabled();

    boolean isDarkThemeEnabled();

    void applyWindowTheme(Window window);

    void applyLightStatusBar(Window window);

    void clearLightStatusBar(Window window);

    void setStableLayout(Window window);

    void clearStableLayout(Window window);
}
