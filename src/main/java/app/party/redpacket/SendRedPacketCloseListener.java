/*
 * Handles clicks on the red-packet dialog's close view. When throttle is set, onClick makes
 * clickView unclickable, hands a CloseBlock to AppUtilsKt.launchInScope, and posts a Runnable that
 * restores clickability after delayMillis. The block dismisses through the dialog's router host,
 * which it gets from SendRedPacketDialog.requireViewModel. SendRedPacketDialog.e1 builds this
 * listener with the close view as both clickView and sourceView, with throttle true and a 500
 * delay.
 */
package app.party.redpacket;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class SendRedPacketCloseListener implements View.OnClickListener {
    public final View clickView;
    public final boolean throttle;
    /**
     * The block casts sourceView to ImageView, so it must be an ImageView or the cast throws
     * ClassCastException.
     */
    public final View sourceView;
    public final long delayMillis;
    public final SendRedPacketDialog dialog;

    public SendRedPacketCloseListener(View clickView, boolean throttle, View sourceView, long delayMillis, SendRedPacketDialog dialog) {
        this.clickView = clickView;
        this.throttle = throttle;
        this.sourceView = sourceView;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Disable the view while the click is handled, then re-enable it after the delay.
        if (throttle) {
            clickView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.session.party.redpacket.SendRedPacketModal$onViewCreated$$inlined$OnClick$1$1", f = "SendRedPacketModal.kt", l = {}, m = "invokeSuspend")
        final class CloseBlock extends h_2 implements p<Object, Object, Object> {
            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                SendRedPacketCloseListener listener = SendRedPacketCloseListener.this;
                ImageView closeView = (ImageView) listener.sourceView;
                SendRedPacketDialog.requireViewModel(listener.dialog).dismissDialog(null);
                return Unit.INSTANCE;
            }

            @Override
            public final Object y(Object scope, Object completionArg) {
                Continuation completion = (Continuation) completionArg;
                j.e(completion, "completion");
                SendRedPacketCloseListener listener = SendRedPacketCloseListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                ImageView closeView = (ImageView) listener.sourceView;
                SendRedPacketDialog.requireViewModel(listener.dialog).dismissDialog(null);
                return Unit.INSTANCE;
            }

            public CloseBlock(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> k(Object value, Continuation<?> completion) {
                j.e(completion, "completion");
                return (Continuation<Unit>) (Continuation) new CloseBlock(completion);
            }
        }
        // The block starts with a null completion. Re-enabling is posted from onClick, not from
        // the block, so it follows delayMillis and not the dismissal.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new CloseBlock(null));
        if (throttle) {
            clickView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SendRedPacketCloseListener.this.clickView.setClickable(true);
                }
            }, delayMillis);
        }
    }
}
