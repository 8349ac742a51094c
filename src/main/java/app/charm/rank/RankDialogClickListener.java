/*
 * Handles taps on the rank dialog's close view. When debouncing is on, each tap first makes view
 * unclickable. It then launches a DialogClickCoroutine in a scope built from q0_2.a(). Finally it
 * posts a runnable that makes view clickable again after debounceMillis. The coroutine body sends
 * a null result through the Router that RankListContainerDialog.viewModelOf returns for fragment.
 * The dialog passes its close ImageView as both view and container.
 */
package app.charm.rank;

import android.view.View;
import android.widget.ImageView;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import m0.a.q0_2;

public final class RankDialogClickListener implements View.OnClickListener {
    public final View view;
    public final boolean debounceEnabled;
    public final View container;
    public final long debounceMillis;
    public final RankListContainerDialog fragment;

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.party.rank.RankListContainerDialog$onViewCreated$$inlined$OnClick$1$1", f = "RankListContainerDialog.kt", l = {}, m = "invokeSuspend")
    public final class DialogClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public DialogClickCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DialogClickCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            return ((DialogClickCoroutine) (kotlin.coroutines.Continuation) k(obj, (kotlin.coroutines.Continuation) obj2)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            ImageView imageView = (ImageView) RankDialogClickListener.this.container;
            // viewModelOf returns the dialog's getRouter(), so the dialog itself and a null result
            // go to that router.
            RankListContainerDialog.viewModelOf(RankDialogClickListener.this.fragment).sendResult(RankDialogClickListener.this.fragment, null);
            return kotlin.Unit.INSTANCE;
        }
    }

    public RankDialogClickListener(View view, boolean debounceEnabled, View container, long debounceMillis, RankListContainerDialog rankListContainerDialog) {
        this.view = view;
        this.debounceEnabled = debounceEnabled;
        this.container = container;
        this.debounceMillis = debounceMillis;
        this.fragment = rankListContainerDialog;
    }

    @Override
    public final void onClick(View clicked) {
        // Reading the flag once keeps the disable step and the re-enable step paired for this tap.
        boolean z = this.debounceEnabled;
        if (z) {
            this.view.setClickable(false);
        }
        // A new scope and a new coroutine are made for every tap, and neither is kept after
        // launch.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new DialogClickCoroutine(null));
        if (z) {
            // Re-enable the view once the debounce delay has passed
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RankDialogClickListener.this.view.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }
}
