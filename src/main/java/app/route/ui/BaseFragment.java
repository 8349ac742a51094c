/*
 * Base for routed fragments. Its overridden window and status-bar hooks hand the Window or
 * Activity to MessageUtilsKt, and dismissal goes through the Router from RouterHolder. e1 applies
 * the theme to the host activity, and P0 runs the superclass step and then the onFragmentReady
 * hook. onAttachActivity and onDetachActivity undo each other's status-bar change.
 */
package app.route.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.chat.base.ui.BaseFragmentCompat;
import app.chat.message.MessageUtilsKt;
import app.router.Dismissible;
import app.router.Router;
import app.router.RouterHolder;

import l0.t.d.j;

public abstract class BaseFragment extends BaseFragmentCompat implements Dismissible, NearbyCityResult {
    @Override
    public StatusBarTheme darkStatusBarTheme() {
        return StatusBarTheme.Dark;
    }

    @Override
    public void applyLightStatusBar(Window window) {
        j.e(window, "window");
        MessageUtilsKt.setLightStatusBarOnWindow(window);
    }

    @Override
    public void applyWindowTheme(Window window) {
        j.e(window, "window");
        MessageUtilsKt.applyWindowTheme(this, window);
    }

    /**
     * Returns true unconditionally, unlike BaseDialogFragment, which defers to isDismissible. A
     * subclass must override this to block dismissal.
     */
    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void clearLightStatusBar(Window window) {
        j.e(window, "window");
        MessageUtilsKt.clearLightStatusBarOnWindow(window);
    }

    @Override
    public void clearStableLayout(Window window) {
        j.e(window, "window");
        MessageUtilsKt.clearFlagLayoutStable(window);
    }

    @Override
    public void dismiss() {
        // Dismissal is handed to the router from getRouterHost rather than acting on this fragment
        // directly.
        MessageUtilsKt.dismissRoute(getRouterHost());
    }

    public Router getRouterHost() {
        RouterHolder routerHolder = RouterHolder.companion;
        return RouterHolder.getInstance();
    }

    @Override
    public boolean isDarkThemeEnabled() {
        return MessageUtilsKt.isDarkTheme(this);
    }

    @Override
    public boolean isNightModeEnabled() {
        return MessageUtilsKt.isNightMode(this);
    }

    @Override
    public StatusBarTheme lightStatusBarTheme() {
        return StatusBarTheme.Light;
    }

    /**
     * Clears the light status bar on attach, and onDetachActivity sets it again, so the two are
     * meant to be called as a pair.
     */
    public void onAttachActivity(Activity activity) {
        j.e(activity, "activity");
        MessageUtilsKt.clearLightStatusBar(activity);
    }

    public void onDetachActivity(Activity activity) {
        j.e(activity, "activity");
        MessageUtilsKt.setLightStatusBar(activity);
    }

    @Override
    public void onFragmentReady() {
    }

    @Override
    public void setStableLayout(Window window) {
        j.e(window, "window");
        MessageUtilsKt.setFlagLayoutStable(window);
    }

    @Override
    public void e1(View view, Bundle bundle) {
        j.e(view, "view");
        // The theme is applied to the host activity, not to the view argument, which is only
        // passed through j.e.
        FragmentActivity activity = n1();
        j.d(activity, "requireActivity()");
        MessageUtilsKt.applyThemeToActivity(this, activity);
    }

    @Override
    public void P0() {
        // The superclass step runs first, so onFragmentReady overrides run after it has completed.
        super.P0();
        onFragmentReady();
    }
}
