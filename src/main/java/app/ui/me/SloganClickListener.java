/*
 * Opens the slogan editor from EditProfileUI. onClick can disable the tapped view, launches
 * SloganSaveCoroutine on a new scope, and re-enables the view after delayMillis. The coroutine
 * reads the current text of the personalSignText view and routes to "editSlogan" with that text
 * under "slogan". It registers SloganEditedCallback for the result, and a non-empty result is
 * handed, with the container TextView, to sloganSaveCoroutine launched on the screen.
 */
package app.ui.me;

import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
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

public final class SloganClickListener implements View.OnClickListener {
    /**
     * Cast to TextView in invokeSuspend; it is the view handed to the save step.
     */
    public final View container;
    /**
     * Milliseconds the tapped view stays unclickable when disableWhileClicking is true.
     */
    public final long delayMillis;
    public final boolean disableWhileClicking;
    public final EditProfileUI ui;
    public final View view;

    /* compiled from: EditProfileUI.kt */
    @DebugMetadata(c = "com.alreria.android.ui.me.EditProfileUI$initSloganView$$inlined$OnClick$1$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    public final class SloganSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        // Hands a non-empty edited slogan to the screen for saving.
        public final class SloganEditedCallback extends Lambda implements Function1 {
            /**
             * The container TextView captured when the editor opened, passed on to
             * sloganSaveCoroutine.
             */
            public final TextView textView;
            public final SloganSaveCoroutine coroutine;

            public SloganEditedCallback(TextView textView, SloganSaveCoroutine coroutine) {
                super(1);
                this.textView = textView;
                this.coroutine = coroutine;
            }

            @Override
            public Object invoke(Object obj) {
                String s = (String) obj;
                // A null or empty result starts no save, so leaving the editor without text keeps
                // the shown slogan.
                if (s != null && s.length() != 0) {
                    // The save is launched through launchWithDefaults on the screen, not inside
                    // the coroutine that opened the editor.
                    AppUtilsKt.launchWithDefaults(SloganClickListener.this.ui, (scope, continuation) -> SloganSaveCoroutineKt.sloganSaveCoroutine(SloganClickListener.this.ui, textView, s, (Continuation) continuation));
                }
                return Unit.INSTANCE;
            }
        }

        public SloganSaveCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Each start gets a new instance bound to the completion; the receiver argument is not
            // used.
            return (Continuation<Unit>) (Continuation) new SloganSaveCoroutine(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Runs the body immediately on a new instance, resumed with Unit.
            return new SloganSaveCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            SloganClickListener sloganClickListener = SloganClickListener.this;
            TextView textView = (TextView) sloganClickListener.container;
            TextView textView2 = (TextView) sloganClickListener.ui.findCachedView(ViewIds.personalSignText);
            // Throws if the screen's lookup returns null, which stops the flow before any
            // navigation.
            Intrinsics.checkNotNullExpressionValue(textView2, "personalSignText");
            // The text currently displayed, not a view-model value, is what the editor receives as
            // "slogan".
            String slogan = textView2.getText().toString();
            app.chat.message.MessageUtilsKt.navigate(sloganClickListener.ui.getRouterHost(), "editSlogan", AppUtilsKt.pairToMap(new Pair<>("slogan", slogan)), null, null, new SloganEditedCallback(textView, this));
            return Unit.INSTANCE;
        }
    }

    public SloganClickListener(View view2, boolean z, View view3, long delay, EditProfileUI editProfileUI) {
        this.view = view2;
        this.disableWhileClicking = z;
        this.container = view3;
        this.delayMillis = delay;
        this.ui = editProfileUI;
    }

    @Override
    public final void onClick(View view2) {
        // Disabled before the launch, so a second tap within delayMillis cannot open a second
        // editor.
        if (this.disableWhileClicking) {
            this.view.setClickable(false);
        }
        // Each click launches on a scope built just for it.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new SloganSaveCoroutine(null));
        if (this.disableWhileClicking) {
            // Re-enable the view once the delay has passed so repeated taps are ignored.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SloganClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
