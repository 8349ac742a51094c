/*
 * A click listener for the session page that can block repeated taps and starts the call-type
 * selection flow in a newly created coroutine scope.
 */
package app.chat.page;

import android.view.View;

import app.util.AppUtilsKt;

public final class OnClickDebounceListener implements View.OnClickListener {
    public final View view;
    /**
     * When true, the view stays non-clickable from the tap until debounceMillis later.
     */
    public final boolean disableDuringClick;
    public final View anchorView;
    public final long debounceMillis;
    public final Chat2SessionPage page;

    public OnClickDebounceListener(View view, boolean disableDuringClick, View anchorView, long debounceMillis, Chat2SessionPage page) {
        this.view = view;
        this.disableDuringClick = disableDuringClick;
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.page = page;
    }

    @Override
    public final void onClick(final View clickedView) {
        if (this.disableDuringClick) {
            // Clickability is dropped before the launch, so taps on this view during the interval
            // are not handled as clicks.
            this.view.setClickable(false);
        }
        // The flow receives this listener so it can reach the anchor view and the page.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new CallTypeSelectContinuation(this, null));
        if (this.disableDuringClick) {
            // Re-enable the view once the debounce interval has passed.
            this.view.postDelayed(new Runnable() {
                public final void run() {
                    OnClickDebounceListener.this.view.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }
}
