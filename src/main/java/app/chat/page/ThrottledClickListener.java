/*
 * Throttled click listener on Chat2SessionPage that asks for a quick reply and sends back the text
 * it returns. onClick makes the view unclickable when throttling, launches QuickReplyCoroutine in
 * a fresh scope, and posts a runnable that makes the view clickable again after the delay. The
 * coroutine reads the session user's sex code and navigates through the page's router to
 * "quickReply" for a result, with that code as an argument. QuickReplyCallback passes a non-null
 * result string to the page's onSendText.
 */
package app.chat.page;

import android.view.View;
import android.widget.ImageView;

import app.chat.message.MessageUtilsKt;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrottledClickListener implements View.OnClickListener {
    public final View $this_onClick;
    public final boolean $throttle;
    public final View $iconView;
    /**
     * Milliseconds between a throttled click and the view becoming clickable again; for example,
     * 500 gives half a second.
     */
    public final long $delay;
    public final Chat2SessionPage this$0;

    public ThrottledClickListener(View view, boolean z, View iconView, long j, Chat2SessionPage chat2SessionPage) {
        this.$this_onClick = view;
        this.$throttle = z;
        this.$iconView = iconView;
        this.$delay = j;
        this.this$0 = chat2SessionPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clickability is cleared before the coroutine starts, so taps during the window do not
        // launch a second navigation.
        if (this.$throttle) {
            this.$this_onClick.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new QuickReplyCoroutine(null));
        if (this.$throttle) {
            this.$this_onClick.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ThrottledClickListener.this.$this_onClick.setClickable(true);
                }
            }, this.$delay);
        }
    }

    /* compiled from: Chat2SessionPage.kt */
    @DebugMetadata(c = "com.alreria.android.pages.chat2.Chat2SessionPage$initWithArgSession$$inlined$OnClick$3$1", f = "Chat2SessionPage.kt", l = {}, m = "invokeSuspend")
    public final class QuickReplyCoroutine extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

        public QuickReplyCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // The continuation passed in becomes the completion; obj is ignored because the body
            // uses only captured page state.
            Intrinsics.checkNotNullParameter(continuation, "completion");
            return (Continuation<Unit>) (Continuation) new QuickReplyCoroutine(continuation);
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object obj, Continuation<? super Unit> continuation) {
            return ((QuickReplyCoroutine) (Object) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            ImageView imageView = (ImageView) ThrottledClickListener.this.$iconView;
            // The router host and the session user are both read when the coroutine runs, not when
            // the click happens.
            Router chatRepository = ThrottledClickListener.this.this$0.getRouterHost();
            // The peer's sex code is sent under the "reply_user_sex" key.
            int i = ThrottledClickListener.this.this$0.getSessionFromArgs().getUser().sex.code;
            Integer num = new Integer(i);
            // Two null arguments are passed through; the result arrives later in
            // QuickReplyCallback.
            MessageUtilsKt.navigateForResult(chatRepository, "quickReply", kotlin.collections.MapsKt.mapOf(new Pair<>("reply_user_sex", num)), null, null, new QuickReplyCallback());
            return Unit.INSTANCE;
        }

        public final class QuickReplyCallback extends Lambda<Unit> implements Function1<Object, Unit> {
            public QuickReplyCallback() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Object obj) {
                String str = (String) obj;
                // A null result sends nothing; any string, even an empty one, goes to onSendText.
                if (str != null) {
                    ThrottledClickListener.this.this$0.onSendText(str);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
