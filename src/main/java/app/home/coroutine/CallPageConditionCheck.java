/*
 * Computes a yes/no gate from the MainActivity held by a LoginStateHandler and a login flag
 * captured at construction. b() walks an ordered chain of checks: login flag, guide showing,
 * CallManager billing, the router's current fragment being a BaseDialogFragment, path checks, then
 * saved fragment-manager state. The first check that stops the chain makes it return false and,
 * when DebugFlags.debugEnabled is set, logs its reason under the CONDITION_CHECK tag; true comes
 * back only after every check lets it through.
 */
package app.home.coroutine;

import android.util.Log;

import com.alreria.android.pages.home.MainActivity;

import app.debug.DebugFlags;
import app.call.session.CallManager;
import app.router.FragmentNavigationKt;
import app.router.Router;
import app.route.ui.BaseDialogFragment;

public final class CallPageConditionCheck extends l0.t.d.k implements l0.t.c.a {
    public final LoginStateHandler handler;
    public final boolean loggedIn;

    @Override
    public final Object b() {
        MainActivity activity = this.handler.activity;
        // loggedIn was fixed when this object was built, so a login change after construction is
        // not seen here.
        boolean isLogin = loggedIn;
        l0.t.d.j.e(activity, "activity");
        int isCall;
        if (!isLogin) {
            if (DebugFlags.debugEnabled) {
                String message = "reason not login";
                Log.d("CONDITION_CHECK", message.toString());
            }
        } else  if (activity.getGuideShowing().get()) {
            if (DebugFlags.debugEnabled) {
                String message = "guid is showing";
                Log.d("CONDITION_CHECK", message.toString());
            }
        } else if (!CallManager.INSTANCE.isBillingAllowed()) {
            if (DebugFlags.debugEnabled) {
                String message = "call manager is not available";
                Log.d("CONDITION_CHECK", message.toString());
            }
        } else {
            Router router = activity.getRouter();
            // A modal on top of the stack stops the chain before any path is read.
            if (router.getCurrent() instanceof BaseDialogFragment) {
                if (DebugFlags.debugEnabled) {
                    String message = "current is modal";
                    Log.d("CONDITION_CHECK", message.toString());
                }
            } else {
                androidx.fragment.app.Fragment current = router.getCurrent();
                String path;
                // With no current fragment the path stays null and is passed as null to each of
                // the path checks below.
                if (current != null) {
                    path = FragmentNavigationKt.getPath(current);
                } else {
                    path = null;
                }
                if (!l0.t.d.j.a(path, "ttCall")) {
                    // Collapses the two call-page checks into one int flag: 1 when the check
                    // against ttCall holds or, failing that, the check against ttCallUIFu,
                    // otherwise 0. For example a path of ttCallUIFu fails the first check and gets
                    // 1 from the second.
                    isCall = l0.t.d.j.a(path, "ttCallUIFu") ? 1 : 0;
                } else {
                    isCall = 1;
                }

                if (isCall != 0) {
                    if (DebugFlags.debugEnabled) {
                        String message = "current in call";
                        Log.d("CONDITION_CHECK", message.toString());
                    }
                } else {
                    int isMatching;
                    // Both "lorsaFen" and "videoMatch" count as matching.
                    if (!l0.t.d.j.a(path, "lorsaFen")) {
                        isMatching = l0.t.d.j.a(path, "videoMatch") ? 1 : 0;
                    } else {
                        isMatching = 1;
                    }

                    if (isMatching != 0) {
                        if (DebugFlags.debugEnabled) {
                            String message = "current in matching";
                            Log.d("CONDITION_CHECK", message.toString());
                        }
                    }
                    else if (l0.t.d.j.a(path, "web")) {
                        if (DebugFlags.debugEnabled) {
                            String message = "current in web";
                            Log.d("CONDITION_CHECK", message.toString());
                        }
                    }  else {
                        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        l0.t.d.j.d(fragmentManager, "activity.supportFragmentManager");
                        // Checked last. When isStateSaved() is true the result is false even though every
                        // earlier check passed.
                        if (fragmentManager.isStateSaved()) {
                            if (DebugFlags.debugEnabled) {
                                String message = "fragment is state saved";
                                Log.d("CONDITION_CHECK", message.toString());
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        // Every branch that logs a reason falls through to here; the only other exit is the true
        // return after the saved-state check.
        return false;
    }

    public CallPageConditionCheck(final LoginStateHandler handler, final boolean loggedIn) {
        super(0);
        this.handler = handler;
        this.loggedIn = loggedIn;
    }
}
