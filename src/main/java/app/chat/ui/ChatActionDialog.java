/*
 * Shows a chat's nickname with pin, unpin and delete rows, and turns taps on those rows into
 * results for the router host. The lazy fields read the nickname and the "top" flag from the
 * object returned by o1(). The "top" flag decides which one of the pin and unpin rows is visible.
 * onViewCreated looks up each view through findCachedView and gives it a listener. Each listener
 * disables the view for 500 ms and launches a small coroutine. On a root tap the coroutine calls
 * b(); otherwise it passes the code 1, 2 or 3 to checkResult. onDestroyView empties the view cache
 * through onDialogReady, so a rebuilt view never gets stale views.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChatActionDialog extends BaseDialogFragment {
    /**
     * Maps a view id, boxed to Integer, to the View found for it. It stays null until the first
     * findCachedView call and is later cleared, never set back to null.
     */
    public HashMap viewCache;
    /**
     * Read only on the first getValue in onViewCreated. When "nickname" is missing or null, the
     * result of t0(2131886296) is shown instead.
     */
    public final Lazy nickname$delegate = AppUtilsKt.lazyValue(() -> {
        final String string = o1().getString("nickname");
        return string != null ? string : t0(2131886296);
    });
    /**
     * The "top" boolean: true shows the pin row and hides the unpin row, and false does the
     * reverse.
     */
    public final Lazy offersPin$delegate = AppUtilsKt.lazyValue(() -> o1().getBoolean("top"));

    /**
     * Static accessor through which the click coroutines reach getRouterHost() on the enclosing
     * dialog.
     */
    public static final Router getPresenter(ChatActionDialog dialog) {
        return dialog.getRouterHost();
    }

    /**
     * Empties the cache but keeps the map; it does nothing if findCachedView was never called.
     */
    @Override
    public void onDialogReady() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getThemeResId() {
        return 2131951658;
    }

    @Override
    public int getLayoutId() {
        return 2131558464;
    }

    /**
     * Memoises findViewById under the current root view. For example, the first call for an id
     * finds and stores the view, and a second call for the same id returns the stored view without
     * a lookup.
     */
    public View findCachedView(int cachedId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(cachedId);
        if (view == null) {
            View root = getView();
            // If there is no view hierarchy yet, or it is already destroyed, it returns null
            // without caching anything, so a later call tries again.
            if (root == null) {
                return null;
            }

            view = root.findViewById(cachedId);
            // A null lookup result is stored too, but get returns null for it, so the next call
            // searches again.
            this.viewCache.put(cachedId, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Listeners are wired only after super, because findCachedView needs getView() to be
        // non-null.
        super.onViewCreated(view, savedInstanceState);
        final FrameLayout rootLayout = (FrameLayout) findCachedView(ViewIds.rootView);
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                private final boolean disableWhileClicking = true;
                private final long delayMs = 500L;

                @Override
                public final void onClick(View it) {
                    // Turning off clickable stops a second tap from launching another coroutine in
                    // the 500 ms window.
                    if (disableWhileClicking) {
                        rootLayout.setClickable(false);
                    }

                    @DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatActionDialog$onViewCreated$$inlined$OnClick$1$1", f = "ChatActionDialog.kt", l = {}, m = "invokeSuspend")
                    final class DismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                        DismissCoroutine(Continuation completion) {
                            super(2, completion);
                        }

                        @Override
                        public final Object invokeSuspend(Object $result) {
                            // Rethrows if the resume value carries a failure; otherwise the body
                            // runs once, with no suspension point.
                            AppUtilsKt.throwOnFailure($result);
                            View it = rootLayout;
                            ChatActionDialog.this.b();
                            return Unit.INSTANCE;
                        }

                        @Override
                        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                            // Each launch gets a fresh instance; the value argument is ignored.
                            DismissCoroutine coroutine = new DismissCoroutine(completion);
                            return (Continuation<Unit>) (Continuation) coroutine;
                        }

                        @Override
                        public final Object invoke(Object p1, Object p2) {
                            // invoke is create followed by invokeSuspend with Unit as the resume
                            // value.
                            return ((DismissCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                        }
                    }

                    // Each tap builds a new scope from m0.a.q0_2.a() and launches the coroutine in
                    // it.
                    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new DismissCoroutine(null));
                    if (disableWhileClicking) {
                        // Posted on the same view, so the row becomes clickable again 500 ms after
                        // the tap whatever the coroutine does.
                        rootLayout.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                rootLayout.setClickable(true);
                            }
                        }, delayMs);
                    }

                }
            });
        }

        TextView nicknameTextView = (TextView) findCachedView(ViewIds.nicknameTextView);
        nicknameTextView.setText((String) this.nickname$delegate.getValue());
        TextView pinTopThisChatView = (TextView) findCachedView(ViewIds.pinTopThisChat);
        // Exactly one of the pin and unpin rows shows: for example, top=true makes pin VISIBLE and
        // unpin GONE.
        pinTopThisChatView.setVisibility((Boolean) this.offersPin$delegate.getValue() ? View.VISIBLE : View.GONE);
        TextView cancelTopThisChatView = (TextView) findCachedView(ViewIds.cancelTopThisChat);
        cancelTopThisChatView.setVisibility(!(Boolean) this.offersPin$delegate.getValue() ? View.VISIBLE : View.GONE);
        // Served from the cache, so this is the same instance whose visibility was just set.
        final TextView pinTopThisChatView2 = (TextView) findCachedView(ViewIds.pinTopThisChat);
        if (pinTopThisChatView2 != null) {
            pinTopThisChatView2.setOnClickListener(new View.OnClickListener() {
                private final boolean disableWhileClicking = true;
                private final long delayMs = 500L;

                @Override
                public final void onClick(View it) {
                    if (disableWhileClicking) {
                        pinTopThisChatView2.setClickable(false);
                    }

                    @DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatActionDialog$onViewCreated$$inlined$OnClick$2$1", f = "ChatActionDialog.kt", l = {}, m = "invokeSuspend")
                    final class PinTopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                        PinTopCoroutine(Continuation completion) {
                            super(2, completion);
                        }

                        @Override
                        public final Object invokeSuspend(Object $result) {
                            AppUtilsKt.throwOnFailure($result);
                            TextView v = pinTopThisChatView2;
                            // Result code 1 reports the pin row.
                            getPresenter(ChatActionDialog.this).checkResult(ChatActionDialog.this, 1);
                            return Unit.INSTANCE;
                        }

                        @Override
                        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                            PinTopCoroutine coroutine = new PinTopCoroutine(completion);
                            return (Continuation<Unit>) (Continuation) coroutine;
                        }

                        @Override
                        public final Object invoke(Object p1, Object p2) {
                            return ((PinTopCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                        }
                    }

                    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new PinTopCoroutine(null));
                    if (disableWhileClicking) {
                        pinTopThisChatView2.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                pinTopThisChatView2.setClickable(true);
                            }
                        }, delayMs);
                    }

                }
            });
        }

        final TextView cancelTopThisChatView2 = (TextView) findCachedView(ViewIds.cancelTopThisChat);
        if (cancelTopThisChatView2 != null) {
            cancelTopThisChatView2.setOnClickListener(new View.OnClickListener() {
                private final boolean disableWhileClicking = true;
                private final long delayMs = 500L;

                @Override
                public final void onClick(View it) {
                    if (disableWhileClicking) {
                        cancelTopThisChatView2.setClickable(false);
                    }

                    @DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatActionDialog$onViewCreated$$inlined$OnClick$3$1", f = "ChatActionDialog.kt", l = {}, m = "invokeSuspend")
                    final class CancelTopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                        CancelTopCoroutine(Continuation completion) {
                            super(2, completion);
                        }

                        @Override
                        public final Object invokeSuspend(Object $result) {
                            AppUtilsKt.throwOnFailure($result);
                            TextView v = cancelTopThisChatView2;
                            // Result code 2 reports the unpin row.
                            getPresenter(ChatActionDialog.this).checkResult(ChatActionDialog.this, 2);
                            return Unit.INSTANCE;
                        }

                        @Override
                        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                            CancelTopCoroutine coroutine = new CancelTopCoroutine(completion);
                            return (Continuation<Unit>) (Continuation) coroutine;
                        }

                        @Override
                        public final Object invoke(Object p1, Object p2) {
                            return ((CancelTopCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                        }
                    }

                    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new CancelTopCoroutine(null));
                    if (disableWhileClicking) {
                        cancelTopThisChatView2.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                cancelTopThisChatView2.setClickable(true);
                            }
                        }, delayMs);
                    }

                }
            });
        }

        final TextView deleteThisChatView = (TextView) findCachedView(ViewIds.deleteThisChat);
        if (deleteThisChatView != null) {
            deleteThisChatView.setOnClickListener(new View.OnClickListener() {
                private final boolean disableWhileClicking = true;
                private final long delayMs = 500L;

                @Override
                public final void onClick(View it) {
                    if (disableWhileClicking) {
                        deleteThisChatView.setClickable(false);
                    }

                    @DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatActionDialog$onViewCreated$$inlined$OnClick$4$1", f = "ChatActionDialog.kt", l = {}, m = "invokeSuspend")
                    final class DeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                        DeleteCoroutine(Continuation completion) {
                            super(2, completion);
                        }

                        @Override
                        public final Object invokeSuspend(Object $result) {
                            AppUtilsKt.throwOnFailure($result);
                            TextView v = deleteThisChatView;
                            // Result code 3 reports the delete row.
                            getPresenter(ChatActionDialog.this).checkResult(ChatActionDialog.this, 3);
                            return Unit.INSTANCE;
                        }

                        @Override
                        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                            DeleteCoroutine coroutine = new DeleteCoroutine(completion);
                            return (Continuation<Unit>) (Continuation) coroutine;
                        }

                        @Override
                        public final Object invoke(Object p1, Object p2) {
                            return ((DeleteCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                        }
                    }

                    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new DeleteCoroutine(null));
                    if (disableWhileClicking) {
                        deleteThisChatView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                deleteThisChatView.setClickable(true);
                            }
                        }, delayMs);
                    }

                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after super, so views from the destroyed hierarchy are not returned
        // after the view is recreated.
        super.onDestroyView();
        this.onDialogReady();
    }
}
