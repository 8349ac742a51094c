/*
 * Handles a tap on the dialog's image row: a coroutine pops the dialog's route with result 2, and
 * when debounce is true the tapped view is disabled and re-enabled after delayMillis. The text,
 * image and voice rows share this shape and differ only in result code (1, 2, 3) and layout cast.
 */
package app.chat.upload;

import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtilsKt;
import kotlin.Unit;
import m0.a.q0_2;

public final class ImageClickListener implements View.OnClickListener {

    public final boolean debounce;
    public final View layoutView;
    public final long delayMillis;
    public final UploadMsgTypeDialog dialog;
    public final View targetView;

    public ImageClickListener(View  itemView, boolean debounce, View v, long delayMillis, UploadMsgTypeDialog dialog) {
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
            final RelativeLayout layoutView = (RelativeLayout)this.layoutView;
            // Result 2 is the code returned for this row; the text and voice rows return 1 and 3.
            UploadMsgTypeDialog.getUploadPresenter(dialog).popWithResult(2);
            return Unit.INSTANCE;
        });

        if (debounce) {
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    targetView.setClickable(true);
                }
            }, delayMillis);
        }
    }
}
