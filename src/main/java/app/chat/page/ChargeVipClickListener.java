/*
 * Click listener that can throttle its view and launches a coroutine that looks up the page's
 * quick-charge container. onClick makes the view unclickable when throttling, starts
 * QuickChargeCoroutine in a fresh scope, then posts a runnable that makes the view clickable again
 * after the configured delay. The coroutine reads the cached container from the captured
 * Chat2ListPage and, when it exists, passes it with false to a helper.
 */
package app.chat.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChargeVipClickListener implements View.OnClickListener {
    public final View $this_onClick;
    /**
     * When true, clicks are blocked from onClick until $delay milliseconds later; when false the
     * view's clickable state is left alone.
     */
    public final boolean $throttle;
    public final View $iconView;
    public final long $delay;
    public final Chat2ListPage this$0;

    public ChargeVipClickListener(View view, boolean z, View iconView, long j, Chat2ListPage chat2ListPage) {
        this.$this_onClick = view;
        this.$throttle = z;
        this.$iconView = iconView;
        this.$delay = j;
        this.this$0 = chat2ListPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.$throttle) {
            // Disabling before the launch means a second tap in the throttle window is ignored
            // even while the coroutine is still pending.
            this.$this_onClick.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new QuickChargeCoroutine(null));
        if (this.$throttle) {
            // With a $delay of 500, for example, the view becomes clickable again about half a
            // second after the tap.
            this.$this_onClick.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ChargeVipClickListener.this.$this_onClick.setClickable(true);
                }
            }, this.$delay);
        }
    }

    /* compiled from: Chat2ListPage.kt */
    @DebugMetadata(c = "com.alreria.android.pages.chat2.Chat2ListPage$initQuickChargeVipFab$$inlined$OnClick$2$1", f = "Chat2ListPage.kt", l = {}, m = "invokeSuspend")
    public final class QuickChargeCoroutine extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

        public QuickChargeCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            return (Continuation<Unit>) (Continuation) new QuickChargeCoroutine(continuation);
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object obj, Continuation<? super Unit> continuation) {
            return ((QuickChargeCoroutine) (Object) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            ImageView imageView = (ImageView) ChargeVipClickListener.this.$iconView;
            FrameLayout frameLayout = (FrameLayout) ChargeVipClickListener.this.this$0.getCachedView(ViewIds.quickChargeVipContainer);
            if (frameLayout != null) {
                // The container lookup can return null, and then nothing further happens.
                c0.b.k.l.e_2.L0(frameLayout, false);
            }
            return Unit.INSTANCE;
        }
    }
}
