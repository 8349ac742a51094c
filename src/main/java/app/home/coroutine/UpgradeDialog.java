/*
 * Shows an upgrade prompt in two forms, chosen by the boolean "force" fragment argument. In the
 * optional form the dialog can be cancelled, and close, cancel and upgrade submit false, false and
 * true through the router. In the forced form the dialog cannot be cancelled, the cancel button is
 * disabled and the close icon hidden. There, close and cancel call c0.w.z.N() instead of
 * submitting a result, while upgrade still submits true. All three buttons share one
 * debounced-listener pattern, and view lookups go through an id cache cleared in onDestroyView.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import app.core.ViewIds;
import app.route.ui.BaseDialogFragment;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpgradeDialog extends BaseDialogFragment {
    public HashMap viewCache;
    public final int themeResId;
    public final int layoutResId;
    /**
     * Holds the "force" argument behind a Lazy. The arguments are therefore read on the first
     * isForce call rather than in the constructor, where fragment arguments are usually not yet
     * attached.
     */
    public final Lazy forceFlag;

    public UpgradeDialog() {
        themeResId = 2131951658;
        layoutResId = 2131558504;
        final class ForceFlagReader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments; a missing "force" key reads as false.
                return UpgradeDialog.this.requireArguments().getBoolean("force");
            }

            public ForceFlagReader() {
                super(0);
            }
        }
        forceFlag = AppUtilsKt.lazyValue(new ForceFlagReader());
    }

    /**
     * Static accessors that the nested suspend actions use to read the force flag and the router.
     */
    public static final boolean isForceOf(UpgradeDialog upgradeDialog) {
        return upgradeDialog.isForce();
    }

    public static final Router routerOf(UpgradeDialog upgradeDialog) {
        return upgradeDialog.getRouter();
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
     * The default result is false, the same value that close and cancel submit in the optional
     * form.
     */
    @Override
    public Object getDefaultResult() {
        return Boolean.FALSE;
    }

    /**
     * Lookup keyed by view id. It returns null without caching while getView() is null. A search
     * that finds no view stores null, which is retried on the next call.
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

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Cancelling by back press and by touching outside both follow the flag. With force true
        // neither closes the dialog; with force false both do.
        setCancelable(!isForce());
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(!isForce());
        }
        String title;
        String str;
        // Title and message each choose between two string resources by the force flag. The
        // literal beside each choice is only the message for the non-null check.
        if (isForce()) {
            title = getString(2131887214);
            str = "getString(R.string.unspport_version)";
        } else {
            title = getString(2131887217);
            str = "getString(R.string.upgrade_alert)";
        }
        Intrinsics.checkNotNullExpressionValue(title, str);
        String content;
        if (isForce()) {
            // The forced message joins two resources, the second taken from a different R class
            // than the first.
            content = getString(2131886728) + getString(io.agora.rtc.R.string.app_name);
        } else {
            content = getString(2131886150);
            Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.app_new_version_upgrade_tips)");
        }
        TextView textView2 = (TextView) findCachedViewById(ViewIds.title);
        // These non-null checks throw if the layout lacks the title or content view.
        Intrinsics.checkNotNullExpressionValue(textView2, "title");
        textView2.setText(title);
        TextView textView3 = (TextView) findCachedViewById(ViewIds.contentTextView);
        Intrinsics.checkNotNullExpressionValue(textView3, "contentTextView");
        textView3.setText(content);
        // Forced mode disables cancel and hides the close icon (visibility 8 is View.GONE),
        // leaving upgrade as the one usable button. Listeners are still attached to all three
        // below.
        if (isForce()) {
            MaterialButton materialButton = (MaterialButton) findCachedViewById(ViewIds.cancel);
            Intrinsics.checkNotNullExpressionValue(materialButton, "cancel");
            materialButton.setEnabled(false);
            ImageView imageView = (ImageView) findCachedViewById(ViewIds.close);
            Intrinsics.checkNotNullExpressionValue(imageView, "close");
            imageView.setVisibility(8);
        }
        ImageView imageView2 = (ImageView) findCachedViewById(ViewIds.close);
        if (imageView2 != null) {
            // Each listener is built the same way: debounce this view, use the same view as
            // source, re-enable after 500 ms, and keep this dialog.
            imageView2.setOnClickListener(new CloseClickListener(imageView2, true, imageView2, 500L, this));
        }
        MaterialButton materialButton2 = (MaterialButton) findCachedViewById(ViewIds.cancel);
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new CancelClickListener(materialButton2, true, materialButton2, 500L, this));
        }
        MaterialButton materialButton3 = (MaterialButton) findCachedViewById(ViewIds.upgrade);
        if (materialButton3 != null) {
            materialButton3.setOnClickListener(new UpgradeClickListener(materialButton3, true, materialButton3, 500L, this));
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references to the destroyed views, so a
        // recreated hierarchy is searched fresh.
        clearFindViewByIdCache();
    }

    /**
     * Unboxes the lazily read force value; the first call throws if the fragment has no arguments.
     */
    public final boolean isForce() {
        return ((Boolean) this.forceFlag.getValue()).booleanValue();
    }

    /**
     * Close-icon listener: disables the icon, launches an action that submits false unless forced,
     * and re-enables the icon after delayMillis.
     */
    public static final class CloseClickListener implements View.OnClickListener {
        public final View debouncedView;
        public final boolean debounce;
        public final View sourceView;
        /**
         * Delay in milliseconds before clickability is restored; onViewCreated passes 500.
         */
        public final long delayMillis;
        public final UpgradeDialog dialog;

        @Override
        public final void onClick(View view) {
            // Taps during the next delayMillis are not delivered, so a double tap submits only
            // once.
            if (debounce) {
                debouncedView.setClickable(false);
            }
            // Suspend action holding the close logic. create builds a fresh copy for a completion,
            // invokeSuspend runs it on resume, and invoke runs the same body inline.
            @DebugMetadata(c = "com.alreria.android.pages.home.UpgradeDialog$onViewCreated$$inlined$OnClick$1$1", f = "UpgradeDialog.kt", l = {}, m = "invokeSuspend")
            final class CloseSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invokeSuspend(Object o) {
                    AppUtilsKt.throwOnFailure(o);
                    CloseClickListener listener = CloseClickListener.this;
                    ImageView imageView = (ImageView) listener.sourceView;
                    // The flag is read when the action runs. For example, force false submits
                    // Boolean.FALSE to the router, while force true skips the router and calls
                    // c0.w.z.N().
                    if (!UpgradeDialog.isForceOf(listener.dialog)) {
                        CloseClickListener.this.dialog.getRouter().submitResult(Boolean.FALSE);
                    } else {
                        c0.w.z.N();
                    }
                    return Unit.INSTANCE;
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Continuation continuation = (Continuation) o1;
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    CloseClickListener listener = CloseClickListener.this;
                    continuation.getContext();
                    // invoke repeats invokeSuspend's body directly, passing Unit to throwOnFailure
                    // where a resumed result would go.
                    AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                    ImageView imageView = (ImageView) listener.sourceView;
                    if (!UpgradeDialog.isForceOf(listener.dialog)) {
                        listener.dialog.getRouter().submitResult(Boolean.FALSE);
                    } else {
                        c0.w.z.N();
                    }
                    return Unit.INSTANCE;
                }

                public CloseSuspendAction(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    return (Continuation<Unit>) (Continuation) new CloseSuspendAction(completion);
                }
            }
            // The launch comes before the re-enable is scheduled; the scope comes from
            // createCoroutineScope applied to m0.a.q0_2.a().
            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new CloseSuspendAction(null));
            if (debounce) {
                // Runs on the view's UI thread after delayMillis. For example, a tap at 0 ms makes
                // the icon clickable again at 500 ms.
                debouncedView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        CloseClickListener.this.debouncedView.setClickable(true);
                    }
                }, delayMillis);
            }
        }

        public CloseClickListener(View debouncedView, boolean debounce, View sourceView, long delayMillis, UpgradeDialog dialog) {
            this.debouncedView = debouncedView;
            this.debounce = debounce;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.dialog = dialog;
        }
    }

    /**
     * Cancel-button listener with the same behaviour as CloseClickListener: false unless forced,
     * c0.w.z.N() when forced.
     */
    public static final class CancelClickListener implements View.OnClickListener {
        public final View debouncedView;
        public final boolean debounce;
        public final View sourceView;
        public final long delayMillis;
        public final UpgradeDialog dialog;

        @Override
        public final void onClick(View view) {
            if (debounce) {
                // Same debounce guard: the cancel button stops receiving taps until the delayed
                // Runnable restores it.
                debouncedView.setClickable(false);
            }
            @DebugMetadata(c = "com.alreria.android.pages.home.UpgradeDialog$onViewCreated$$inlined$OnClick$2$1", f = "UpgradeDialog.kt", l = {}, m = "invokeSuspend")
            final class CancelSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invokeSuspend(Object o) {
                    AppUtilsKt.throwOnFailure(o);
                    CancelClickListener listener = CancelClickListener.this;
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    // Same branch as the close action. In forced mode this button was disabled in
                    // onViewCreated, and a disabled button receives no taps.
                    if (!UpgradeDialog.isForceOf(listener.dialog)) {
                        CancelClickListener.this.dialog.getRouter().submitResult(Boolean.FALSE);
                    } else {
                        c0.w.z.N();
                    }
                    return Unit.INSTANCE;
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Continuation continuation = (Continuation) o1;
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    CancelClickListener listener = CancelClickListener.this;
                    continuation.getContext();
                    AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    if (!UpgradeDialog.isForceOf(listener.dialog)) {
                        listener.dialog.getRouter().submitResult(Boolean.FALSE);
                    } else {
                        c0.w.z.N();
                    }
                    return Unit.INSTANCE;
                }

                public CancelSuspendAction(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                    // Returns a new instance, so each launch gets its own coroutine state.
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    return (Continuation<Unit>) (Continuation) new CancelSuspendAction(completion);
                }
            }
            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new CancelSuspendAction(null));
            if (debounce) {
                debouncedView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        CancelClickListener.this.debouncedView.setClickable(true);
                    }
                }, delayMillis);
            }
        }

        public CancelClickListener(View debouncedView, boolean debounce, View sourceView, long delayMillis, UpgradeDialog dialog) {
            this.debouncedView = debouncedView;
            this.debounce = debounce;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.dialog = dialog;
        }
    }

    /**
     * Upgrade-button listener. It submits true whatever the force flag, so in forced mode it is
     * the only button whose action submits a result.
     */
    public static final class UpgradeClickListener implements View.OnClickListener {
        public final View debouncedView;
        public final boolean debounce;
        public final View sourceView;
        public final long delayMillis;
        public final UpgradeDialog dialog;

        @Override
        public final void onClick(View view) {
            if (debounce) {
                // Disables the upgrade button until the delayed Runnable re-enables it delayMillis
                // later.
                debouncedView.setClickable(false);
            }
            @DebugMetadata(c = "com.alreria.android.pages.home.UpgradeDialog$onViewCreated$$inlined$OnClick$3$1", f = "UpgradeDialog.kt", l = {}, m = "invokeSuspend")
            final class UpgradeSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invokeSuspend(Object o) {
                    AppUtilsKt.throwOnFailure(o);
                    UpgradeClickListener listener = UpgradeClickListener.this;
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    // No force check here: both forms submit true.
                    UpgradeDialog.routerOf(listener.dialog).submitResult(Boolean.TRUE);
                    return Unit.INSTANCE;
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Continuation continuation = (Continuation) o1;
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    UpgradeClickListener listener = UpgradeClickListener.this;
                    continuation.getContext();
                    AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                    MaterialButton materialButton = (MaterialButton) listener.sourceView;
                    UpgradeDialog.routerOf(listener.dialog).submitResult(Boolean.TRUE);
                    return Unit.INSTANCE;
                }

                public UpgradeSuspendAction(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    return (Continuation<Unit>) (Continuation) new UpgradeSuspendAction(completion);
                }
            }
            // The coroutine submits the result; onClick only launches it and schedules the
            // re-enable.
            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new UpgradeSuspendAction(null));
            if (debounce) {
                debouncedView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        UpgradeClickListener.this.debouncedView.setClickable(true);
                    }
                }, delayMillis);
            }
        }

        /**
         * Fields are stored as given; onViewCreated passes the same button as debouncedView and
         * sourceView.
         */
        public UpgradeClickListener(View debouncedView, boolean debounce, View sourceView, long delayMillis, UpgradeDialog dialog) {
            this.debouncedView = debouncedView;
            this.debounce = debounce;
            this.sourceView = sourceView;
            this.delayMillis = delayMillis;
            this.dialog = dialog;
        }
    }
}
