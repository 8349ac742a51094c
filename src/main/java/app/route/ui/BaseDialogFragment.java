package app.route.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.chat.base.ui.BaseDialog;
import app.chat.message.MessageUtilsKt;
import app.router.Dismissible;
import app.router.Router;
import app.router.RouterHolder;

import l0.t.d.j;

/**
 * Dialog version of BaseFragment. Dismissal and cancellation go through the Router from
 * RouterHolder, with getDefaultResult() as the result.
 */
public abstract class BaseDialogFragment extends BaseDialog implements Dismissible, NearbyCityResult {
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
    public void applyStatusBar(Window window) {
        int color;
        j.e(window, "window");
        // Only Light takes TaskState.lightColor. Every other value, Dark included, takes
        // darkColor.
        if (lightStatusBarTheme() == StatusBarTheme.Light) {
            Context context = p1();
            j.d(context, "requireContext()");
            color = TaskState.lightColor(context);
        } else {
            Context context = p1();
            j.d(context, "requireContext()");
            color = TaskState.darkColor(context);
        }
        window.setStatusBarColor(color);
    }

    @Override
    public void applyWindowTheme(Window window) {
        j.e(window, "window");
        MessageUtilsKt.applyWindowTheme(this, window);
    }

    @Override
    public boolean canDismiss() {
        return isDismissible();
    }

    /**
     * False keeps the dialog open on back press; a dismiss request still goes through
     * onDismissRequested.
     */
    public boolean isDismissible() {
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
        onDismissRequested();
    }

    /**
     * A dismiss request: by default the router pops the dialog with getDefaultResult(), which is
     * null unless overridden.
     */
    public void onDismissRequested() {
        getRouterHost().dismissDialog(getDefaultResult());
    }

    /**
     * The result the router gets when the dialog goes without one submitted (dismiss, cancel).
     * Returns null by default.
     */
    public Object getDefaultResult() {
        return null;
    }

    public Router getRouterHost() {
        RouterHolder routerHolder = RouterHolder.companion;
        return RouterHolder.getInstance();
    }

    @Override
    public boolean handleBackPressed() {
        // Back is always consumed here: a dismissible dialog is dismissed, whatever the router
        // does; any other stays open.
        if (isDismissible()) {
            dismiss();
        }
        return true;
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

    @Override
    public void onCancel(DialogInterface dialog) {
        j.e(dialog, "dialog");
        // Cancellation is reported to the router along with this fragment and its default result,
        // not handled locally.
        getRouterHost().onDialogCancelled(this, getDefaultResult());
    }

    @Override
    public void onDialogReady() {
    }

    @Override
    public void setStableLayout(Window window) {
        j.e(window, "window");
        MessageUtilsKt.setFlagLayoutStable(window);
    }

    @Override
    public void e1(View view, Bundle bundle) {
        j.e(view, "view");
        // The window theme is applied only when both the dialog and its window exist; otherwise
        // nothing is applied.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                applyWindowTheme(window);
            }
        }
    }

    @Override
    public void P0() {
        super.P0();
        onDialogReady();
    }
}
