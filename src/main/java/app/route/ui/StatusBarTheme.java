/*
 * Status-bar theme returned by lightStatusBarTheme and darkStatusBarTheme, and compared in
 * applyStatusBar to pick a color.
 */
package app.route.ui;

public enum StatusBarTheme {
    Light,
    Dark
}
