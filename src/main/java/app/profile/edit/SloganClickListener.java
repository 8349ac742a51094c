/*
 * Click handler for ProfileEditPage that, on each click, launches a SloganSaveCoroutine holding
 * this listener, through which it reaches the page and the clicked view. With debounce on, the
 * view is made unclickable first and is re-enabled after the interval by a posted runnable, so
 * taps inside that window start nothing.
 */
package app.profile.edit;

import android.view.View;

import app.util.AppUtilsKt;

public final class SloganClickListener implements View.OnClickListener {
    public final boolean $debounce;
    public final long $interval;
    public final View $this_OnClick;
    public final ProfileEditPage this$0;
    public final View view;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Debounce: the view stays unclickable until the interval has passed.
        if (this.$debounce) {
            this.view.setClickable(false);
        }
        // Passes this listener so the coroutine can read $this_OnClick and the page from it.
        final SloganSaveCoroutine coroutine = new SloganSaveCoroutine(this, null);
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), coroutine);
        if (this.$debounce) {
            // Only the debounced path posts this runnable, which re-enables the view after the
            // interval.
            this.view.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    SloganClickListener.this.view.setClickable(true);
                }
            }, this.$interval);
        }
    }

    public SloganClickListener(View view, boolean z, View view2, long j, ProfileEditPage profileEditPage) {
        this.view = view;
        this.$debounce = z;
        this.$this_OnClick = view2;
        this.$interval = j;
        this.this$0 = profileEditPage;
    }
}
