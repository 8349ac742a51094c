/*
 * Click handler for the notice button. A click can switch the clicked view off, then starts a
 * coroutine on the main dispatcher that asks the page's router host to navigate to "notice". When
 * debouncing, it also posts a task that switches the view back on after the delay. The page, the
 * views and the delay are fixed at construction, so one listener serves one button.
 */
package app.discover.feed;

import android.view.View;
import android.widget.FrameLayout;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import app.chat.message.MessageUtilsKt;

public final class DebouncedClickListener implements View.OnClickListener {

    public final View clickView;

    /**
     * When false, the clickable state is never touched and every click navigates.
     */
    public final boolean debounce;

    public final View targetView;

    /**
     * Time before the view takes clicks again. DiscoverPage passes 500, so a second tap within
     * half a second of the first gets no click.
     */
    public final long delayMillis;

    public final DiscoverPage page;

    public DebouncedClickListener(View view, boolean z, View view2, long j2, DiscoverPage discoverPage) {
        this.clickView = view;
        this.debounce = z;
        this.targetView = view2;
        this.delayMillis = j2;
        this.page = discoverPage;
    }

    @Override
    public final void onClick(View view) {
        // Switched off before the navigation is launched, so a quick second tap cannot start a
        // second navigation.
        if (this.debounce) {
            this.clickView.setClickable(false);
        }
        // Opens the notice page
        @DebugMetadata(c = "com.alreria.android.pages.discover.DiscoverPage$onViewCreated$$inlined$OnClick$1$1", f = "DiscoverPage.kt", l = {}, m = "invokeSuspend")
        final class OpenNoticeTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object obj) {
                AppUtilsKt.throwOnFailure(obj);
                DebouncedClickListener listener = DebouncedClickListener.this;
                FrameLayout layout = (FrameLayout) listener.targetView;
                DiscoverPage.access$getPageHost(listener.page).navigate("notice", null, null, null);
                return Unit.INSTANCE;
            }

            // Runs the same navigation as invokeSuspend directly, without building a new task.
            @Override
            public final Object invoke(Object obj, Object obj2) {
                Continuation continuation = (Continuation) obj2;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                DebouncedClickListener listener = DebouncedClickListener.this;
                continuation.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                FrameLayout layout = (FrameLayout) listener.targetView;
                DiscoverPage.access$getPageHost(listener.page).navigate("notice", null, null, null);
                return Unit.INSTANCE;
            }

            public OpenNoticeTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new OpenNoticeTask(completion);
            }
        }
        // The task has no parent continuation and runs in a scope made for this click on the main
        // dispatcher, so navigation happens on the UI thread.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new OpenNoticeTask(null));
        // The re-enable is timed from the click, not from the end of navigation. With 500 ms, the
        // view is clickable again half a second after the tap, whatever the coroutine is doing.
        if (this.debounce) {
            this.clickView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DebouncedClickListener.this.clickView.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
