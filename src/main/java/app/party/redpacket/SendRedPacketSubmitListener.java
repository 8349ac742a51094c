/*
 * Handles clicks on the dialog's send button and is built like the close handler: optional
 * clickView throttling around a SubmitBlock handed to AppUtilsKt.launchInScope. The block reads
 * amount, count and blessing from the dialog's cached EditTexts and checks them in a fixed order.
 * It then either calls a toast helper or passes a RedPacketInfo to the router host's sendResult.
 */
package app.party.redpacket;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;

import app.client.mobile.R;
import app.login.LoginManager;
import app.chat.message.list.RedPacketInfo;
import app.util.AppUtilsKt;

import app.model.UserProps;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;
import l0.z.f;

import m0.a.q0_2;

public final class SendRedPacketSubmitListener implements View.OnClickListener {
    public final View clickView;
    public final boolean throttle;
    public final View sourceView;
    public final long delayMillis;
    public final SendRedPacketDialog dialog;

    public SendRedPacketSubmitListener(View clickView, boolean throttle, View sourceView, long delayMillis, SendRedPacketDialog dialog) {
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
        @DebugMetadata(c = "com.alreria.android.pages.session.party.redpacket.SendRedPacketModal$onViewCreated$$inlined$OnClick$2$1", f = "SendRedPacketModal.kt", l = {}, m = "invokeSuspend")
        final class SubmitBlock extends h_2 implements p<Object, Object, Object> {
            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                SendRedPacketSubmitListener listener = SendRedPacketSubmitListener.this;
                // sourceView must be a MaterialButton, or this cast throws ClassCastException.
                MaterialButton button = (MaterialButton) listener.sourceView;
                EditText amountText = (EditText) listener.dialog.findCachedView(R.id.redPacketAmountEditText);
                j.d(amountText, "redPacketAmountEditText");
                Integer amount = f.G(amountText.getText().toString());
                EditText numberText = (EditText) SendRedPacketSubmitListener.this.dialog.findCachedView(R.id.redPacketNumberEditText);
                j.d(numberText, "redPacketNumberEditText");
                Integer count = f.G(numberText.getText().toString());
                // If f.G gives null for either field, the block returns with no toast and nothing
                // sent.
                if (amount != null && count != null) {
                    int intValue = amount;
                    int i = 0;
                    // The checks run in order: amount minimum, then count range, then balance.
                    // Amount 30 with count 1 reaches only this first toastMessage call.
                    if (intValue < 50) {
                        AppUtilsKt.toastMessage("\u7ea2\u5305\u6700\u4f4e50\u94bb\u77f3\u8d77\u6b65");
                    } else if (count.intValue() >= 2 && count.intValue() <= 20) {
                        int amountValue = amount;
                        LoginManager loginManager = LoginManager.INSTANCE;
                        UserProps userProps = LoginManager.userProps;
                        // Sending needs an amount no greater than coinBuy, or 0 when there are no
                        // userProps. Amount 100 with coinBuy 80 reaches toastResource, while
                        // coinBuy 100 passes.
                        if (amountValue > (userProps != null ? userProps.coinBuy : 0)) {
                            AppUtilsKt.toastResource(2131886776);
                        } else {
                            EditText blessingText = (EditText) SendRedPacketSubmitListener.this.dialog.findCachedView(R.id.blessingEditText);
                            j.d(blessingText, "blessingEditText");
                            String blessing = blessingText.getText().toString();
                            // An empty blessing falls back to the field's hint text.
                            if ((blessing.length() == 0 ? 1 : i) != 0) {
                                EditText blessingHintText = (EditText) SendRedPacketSubmitListener.this.dialog.findCachedView(R.id.blessingEditText);
                                j.d(blessingHintText, "blessingEditText");
                                blessing = blessingHintText.getHint().toString();
                            }
                            // amount and count go in as parsed, blessing as typed or taken from
                            // the hint, and 0L as the last argument; this block does not dismiss
                            // the dialog.
                            SendRedPacketSubmitListener.this.dialog.getRouterHost().sendResult(SendRedPacketSubmitListener.this.dialog, new RedPacketInfo(blessing, amount.intValue(), count, 0L));
                        }
                    } else {
                        AppUtilsKt.toastMessage("\u7ea2\u5305\u6570\u91cf\u4e0d\u80fd\u4f4e\u4e8e2\u4e2a\u4e0d\u80fd\u591a\u4e8e20\u4e2a");
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object y(Object scope, Object completionArg) {
                Continuation completion = (Continuation) completionArg;
                j.e(completion, "completion");
                return new SubmitBlock(completion).m(Unit.INSTANCE);
            }

            public SubmitBlock(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> k(Object value, Continuation<?> completion) {
                j.e(completion, "completion");
                return (Continuation<Unit>) (Continuation) new SubmitBlock(completion);
            }
        }
        // Re-enabling is scheduled here after the block is handed off, so clickView becomes
        // clickable delayMillis later whether or not the block has sent anything.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new SubmitBlock(null));
        if (throttle) {
            clickView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SendRedPacketSubmitListener.this.clickView.setClickable(true);
                }
            }, delayMillis);
        }
    }
}
