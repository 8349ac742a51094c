package app.home.coroutine;

import com.alreria.android.pages.home.MainActivity;

/**
 * MainActivity's side of the login state: with the state it says whether a call page may be
 * presented now (CallPageConditionCheck, which reads the activity's guide, router and fragments).
 */
public final class LoginStateHandler {
    public final MainActivity activity;

    public LoginStateHandler(MainActivity activity) {
        this.activity = activity;
    }

    /** True when logged in and nothing on screen keeps a call page from opening. */
    public boolean canPresentCall(boolean loggedIn) {
        return Boolean.TRUE.equals(new CallPageConditionCheck(this, loggedIn).b());
    }
}
