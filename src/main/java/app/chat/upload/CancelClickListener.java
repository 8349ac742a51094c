/*
 * Handles a tap on the dialog's cancel row. When debounce is true it first makes the tapped view
 * unclickable. It then launches a coroutine that passes the dialog's router to
 * MessageUtilsKt.dismissRoute with a null second argument. Finally it posts a runnable that makes
 * the view clickable again after delayMillis.
 */
package app.chat.upload;

import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;
import kotlin.Unit;
import m0.a.q0_2;

public final class CancelClickListener implements View.OnClickListener {

    public final boolean debounce;
    public final View layoutView;
    public final long delayMillis;
    public final UploadMsgTypeDialog dialog;
    public final View targetView;

    public CancelClickListener(View  itemView, boolean debounce, View v, long delayMillis, UploadMsgTypeDialog dialog) {
        targetView = itemView;
        this.debounce = debounce;
        this.layoutView = v;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Ignore further clicks until the delay has passed
        if (debounce)targetView.setClickable(false);
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), (scope, completion) ->
        {
            final LinearLayout layoutView = (LinearLayout)this.layoutView;
            MessageUtilsKt.dismissRoute(UploadMsgTypeDialog.getUploadPresenter(dialog), null);
            return Unit.INSTANCE;
        });

        if (debounce) {
            // Runs on the view's message queue once delayMillis has passed; with the dialog's 500
            // ms, taps within half a second of this one are dropped.
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    targetView.setClickable(true);
                }
            }, delayMillis);
        }
    }
}
