/*
 * Click handling for the chat list page's quick-charge VIP container. On click it can make the
 * view unclickable, launches QuickChargeVipCoroutine through AppUtilsKt on a scope from
 * m0.a.q0_2.a(), and posts a Runnable that makes the view clickable again after delayMs. The
 * coroutine looks up quickChargeVipContainer through the page's findCachedView and, if found,
 * passes it with false to c0.b.k.l.e_2.L0. m and y do the same work, and k builds a new instance
 * bound to a continuation.
 */
package app.chat.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.chat.page.Chat2ListPage;
import app.core.ViewIds;
import app.util.AppUtilsKt;

/**
 * 关闭快速充值VIP入口
 */
public final class QuickChargeVipClickListener implements View.OnClickListener
{
    public final View view;
    /**
     * When true, the view is made unclickable for delayMs after each tap; it does not mean the
     * view stays clickable.
     */
    public final boolean clickable;
    public final View icon;
    public final long delayMs;
    public final Chat2ListPage page;

    public QuickChargeVipClickListener(View targetView, boolean clickable, View iconView, long delayMs, Chat2ListPage page) {
        this.view = targetView;
        this.clickable = clickable;
        this.icon = iconView;
        this.delayMs = delayMs;
        this.page = page;
    }

    @Override
    public final void onClick(View view)
    {
        // this.view is the stored target, not the view onClick receives.
        if (this.clickable) {
            this.view.setClickable(false);
        }

        // The launch is not awaited, so the re-enable timer below starts at the tap.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new QuickChargeVipCoroutine(null));
        if (this.clickable) {
            // Queued on the view, so clickability returns on the UI thread after delayMs even if
            // the coroutine has not finished.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    QuickChargeVipClickListener.this.view.setClickable(true);
                }
            }, this.delayMs);
        }
    }

    // 点击后在协程中执行
    @kotlin.coroutines.jvm.internal.DebugMetadata(
            c = "com.alreria.android.pages.session.chat.ChatListPage$initQuickChargeVipFab$$inlined$OnClick$2$1",
            f = "ChatListPage.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class QuickChargeVipCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object>
    {
        @Override
        public final Object m(Object result)
        {
            AppUtilsKt.throwOnFailure(result);
            ImageView iconView = (ImageView)QuickChargeVipClickListener.this.icon;
            // Looked up when the coroutine runs, not when the listener was built; if the page has
            // no such container, nothing is changed.
            FrameLayout fabCv = (FrameLayout)page.findCachedView(ViewIds.quickChargeVipContainer);
            if (fabCv != null) {
                c0.b.k.l.e_2.L0((View)fabCv, false);
            }

            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object y(Object param1, Object param2)
        {
            // Repeats m's body with the given continuation instead of building a new instance
            // through k; param1 is ignored.
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)param2;
            l0.t.d.j.e(completion, "completion");
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            ImageView iconView = (ImageView)QuickChargeVipClickListener.this.icon;
            // Same lookup as in m, so both paths treat a missing container the same way.
            FrameLayout fabCv = (FrameLayout)page.findCachedView(ViewIds.quickChargeVipContainer);
            if (fabCv != null) {
                c0.b.k.l.e_2.L0((View)fabCv, false);
            }
            return kotlin.Unit.INSTANCE;
        }

        public QuickChargeVipCoroutine(kotlin.coroutines.Continuation completion) {
            // 2 matches the two-argument y; onClick passes a null continuation for the first
            // instance.
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object param1, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            // Each call yields a new coroutine tied to the continuation passed in.
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new QuickChargeVipCoroutine(completion);
        }
    }
}
