/*
 * Shows a terms-and-privacy dialog that cannot be cancelled and reports a Boolean to the router:
 * true from the agree button, false from the disagree button or from a dismiss request.
 * onViewCreated fills the content text with a spannable carrying the terms and privacy links,
 * makes the links tappable, and wires each button to a debounced listener. Each listener disables
 * its button, launches a small suspend action that sends the result, and re-enables the button 500
 * ms later. View lookups go through a per-id cache that onDestroyView clears.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import app.chat.message.RequestsKt;
import app.core.ViewIds;
import app.route.ui.BaseDialogFragment;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import sdk.kit.base.nav.host.NavHostActivity;

public final class PrivacyDialog extends BaseDialogFragment {
    /**
     * Created on first lookup; maps a view id to the View found under getView(), and is valid only
     * for the current view hierarchy.
     */
    public HashMap viewCache;
    public final int themeResId;
    public final int layoutResId;

    public PrivacyDialog() {
        // Theme and layout resource ids are fixed here and returned unchanged by the two getters
        // below.
        themeResId = 2131951658;
        layoutResId = 2131558493;
    }

    /**
     * Static accessor that the nested suspend actions use to reach the dialog's router.
     */
    public static final Router routerOf(PrivacyDialog privacyDialog) {
        return privacyDialog.getRouter();
    }

    @Override
    public int getThemeResId() {
        return this.themeResId;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * Returns the cached view for id i, or finds it under the root view and caches it. While
     * getView() is null it returns null and caches nothing. A search that finds no view stores
     * null, which reads as a miss next time, so that search repeats on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Any dismiss request is reported as refusal, the same false result the disagree button sends.
     */
    @Override
    public void onDismissRequested() {
        getRouter().sendResult(this, Boolean.FALSE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // Both back-press and outside-touch cancelling are turned off, so the user has to pick a
        // button. This step is skipped if the fragment has no dialog.
        if (dialog != null) {
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView textView2 = (TextView) findCachedViewById(ViewIds.contentTextView);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Router router = getRouter();
        String tips = getString(2131886852);
        Intrinsics.checkNotNullExpressionValue(tips, "getString(R.string.privacy_tips)");
        // The spannable is built from the tips string and two URLs, each passed through
        // appendQueryParamsForSelfHost first. The hosting Activity must be a NavHostActivity, or
        // the cast throws ClassCastException.
        textView2.setText(AppUtilsKt.buildTermsSpannable(context, (NavHostActivity) requireActivity(), tips, RequestsKt.appendQueryParamsForSelfHost("https://site.example/html/term/terms_of_service"), RequestsKt.appendQueryParamsForSelfHost("https://site.example/html/term/privacy_policy"), -16777216));
        textView2.setLinksClickable(true);
        // Without LinkMovementMethod the link spans would still be drawn, but taps on them would
        // not be dispatched.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        MaterialButton materialButton = (MaterialButton) findCachedViewById(ViewIds.disagree);
        if (materialButton != null) {
            // Arguments: the view to debounce, debouncing on, the same button as source, a 500 ms
            // re-enable delay, and this dialog.
            materialButton.setOnClickListener(new DisagreeClickListener(materialButton, true, materialButton, 500L, this));
        }
        MaterialButton materialButton2 = (MaterialButton) findCachedViewById(ViewIds.agree);
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new AgreeClickListener(materialButton2, true, materialButton2, 500L, this));
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Emptying the map makes the next lookups search the current hierarchy instead of
            // returning views that were detached.
            hashMap.clear();
        }
    }

    @Override
    public boolean isDismissible() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super.onDestroyView, so no View references outlive the
        // destroyed hierarchy.
        clearFindViewByIdCache();
    }

    /**
     * Listener for the disagree button: sends false through the router, with optional click
     * debouncing.
     */
    public static final class DisagreeClickListener implements View.OnClickListener {
        public final View debouncedView;
        public final boolean debounce;
        public final View sourceView;
        public final long delayMillis;
        public final PrivacyDialog dialog;

        @Override
        public final void onClick(View view) {
            // Clickability is turned off first, so taps in the next delayMillis (500 ms as wired)
            // do not reach onClick and one tap sends one result.
            if (debounce) {
                debouncedView.setClickable(false);
            }
            // Suspend action that holds the send. create builds a fresh copy bound to a
            // completion, invokeSuspend runs the body when resumed, and invoke runs the same body
            // inline without going through either.
            @DebugMetadata(c = "com.alreria.android.pages.home.PrivacyDialog$onViewCreated$$inlined$OnClick$1$1", f = "PrivacyDialog.kt", l = {}, m = "invokeSuspend")
            final class DisagreeSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invokeSuspend(Object o) {
                    AppUtilsKt.throwOnFailure(o);
                    DisagreeClickListener listener = DisagreeClickListener.this;
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    PrivacyDialog.routerOf(listener.dialog).sendResult(DisagreeClickListener.this.dialog, Boolean.FALSE);
                    return Unit.INSTANCE;
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    // The inline path checks that the completion is non-null, then does the same
                    // work as invokeSuspend, passing Unit where a resumed result would go.
                    Continuation continuation = (Continuation) o1;
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    DisagreeClickListener listener = DisagreeClickListener.this;
                    continuation.getContext();
                    AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    PrivacyDialog.routerOf(listener.dialog).sendResult(listener.dialog, Boolean.FALSE);
                    return Unit.INSTANCE;
                }

                public DisagreeSuspendAction(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    return (Continuation<Unit>) (Continuation) new DisagreeSuspendAction(completion);
                }
            }
            // The action is launched first and the re-enable is scheduled after it, whether or not
            // the action has run yet.
            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new DisagreeSuspendAction(null));
            if (debounce) {
                // postDelayed runs this on the view's UI thread after delayMillis. With 500, a tap
                // at 0 ms leaves the button unclickable until 500 ms.
                debouncedView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        DisagreeClickListener.this.debouncedView.setClickable(true);
                    }
                }, delayMillis);
            }
        }

        public DisagreeClickListener(View debouncedView, boolean debounce, View sourceView, long delayMillis, PrivacyDialog dialog) {
            this.debouncedView = debouncedView;
            this.debounce = debounce;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.dialog = dialog;
        }
    }

    /**
     * Same pattern as DisagreeClickListener, but the action sends true.
     */
    public static final class AgreeClickListener implements View.OnClickListener {
        public final View debouncedView;
        public final boolean debounce;
        public final View sourceView;
        public final long delayMillis;
        public final PrivacyDialog dialog;

        @Override
        public final void onClick(View view) {
            if (debounce) {
                debouncedView.setClickable(false);
            }
            @DebugMetadata(c = "com.alreria.android.pages.home.PrivacyDialog$onViewCreated$$inlined$OnClick$2$1", f = "PrivacyDialog.kt", l = {}, m = "invokeSuspend")
            final class AgreeSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invokeSuspend(Object o) {
                    AppUtilsKt.throwOnFailure(o);
                    AgreeClickListener listener = AgreeClickListener.this;
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    PrivacyDialog.routerOf(listener.dialog).sendResult(AgreeClickListener.this.dialog, Boolean.TRUE);
                    return Unit.INSTANCE;
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Continuation continuation = (Continuation) o1;
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    AgreeClickListener listener = AgreeClickListener.this;
                    continuation.getContext();
                    AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    PrivacyDialog.routerOf(listener.dialog).sendResult(listener.dialog, Boolean.TRUE);
                    return Unit.INSTANCE;
                }

                public AgreeSuspendAction(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    return (Continuation<Unit>) (Continuation) new AgreeSuspendAction(completion);
                }
            }
            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new AgreeSuspendAction(null));
            if (debounce) {
                debouncedView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AgreeClickListener.this.debouncedView.setClickable(true);
                    }
                }, delayMillis);
            }
        }

        public AgreeClickListener(View debouncedView, boolean debounce, View sourceView, long delayMillis, PrivacyDialog dialog) {
            this.debouncedView = debouncedView;
            this.debounce = debounce;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.dialog = dialog;
        }
    }
}
