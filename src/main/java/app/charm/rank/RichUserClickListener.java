/*
 * Each tap optionally disables targetView, runs the click, and posts a runnable that re-enables
 * targetView after debounceDelay. A non-null model has its itemClickAction called synchronously
 * inside onClick. A null model launches UserClickCoroutine in a scope built from q0_2.a(), whose
 * body calls RichListPage.onRichUserClicked with the stored page and user.
 */
package app.charm.rank;

import android.view.View;
import android.widget.ImageView;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import java.util.List;

import m0.a.q0_2;

/**
 * Tap handler of a rich-list user: an avatar on the podium (user and page), or a list row (model,
 * whose click action is read at tap time, so a later setOnItemClick applies without rebinding).
 * With disableOnClick set, the view stays unclickable for debounceDelay after each tap.
 */
public final class RichUserClickListener implements View.OnClickListener {
    public final View targetView;
    public final boolean disableOnClick;
    public final View avatarView;
    public final long debounceDelay;
    public final UserInfo user;
    public final RichListPage page;
    /**
     * Null for the podium constructor, and onClick takes the coroutine path exactly in that case.
     */
    public final RichUserModelBase model;

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.party.rank.RichListPage$$special$$inlined$OnClick$1$1", f = "RichListPage.kt", l = {}, m = "invokeSuspend")
    public final class UserClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public UserClickCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new UserClickCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            return ((UserClickCoroutine) (kotlin.coroutines.Continuation) k(obj, (kotlin.coroutines.Continuation) obj2)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            ImageView clickedAvatar = (ImageView) RichUserClickListener.this.avatarView;
            // onRichUserClicked reads user.sex on every call, so the podium constructor needs a
            // non-null user. page is used only when navigation happens.
            RichListPage.onRichUserClicked(RichUserClickListener.this.page, RichUserClickListener.this.user);
            return kotlin.Unit.INSTANCE;
        }
    }

    public RichUserClickListener(View targetView, boolean disableOnClick, View avatarView, long debounceDelay, UserInfo userInfo, RichListPage richListPage, List list) {
        this.targetView = targetView;
        this.disableOnClick = disableOnClick;
        this.avatarView = avatarView;
        this.debounceDelay = debounceDelay;
        this.user = userInfo;
        this.page = richListPage;
        this.model = null;
    }

    public RichUserClickListener(View clickView, boolean throttle, View sourceView, long delayMillis, RichUserModelBase model) {
        this.targetView = clickView;
        this.disableOnClick = throttle;
        this.avatarView = sourceView;
        this.debounceDelay = delayMillis;
        // user and page stay null, so this instance must only ever take the model branch, which
        // onClick ensures while model is non-null.
        this.user = null;
        this.page = null;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        boolean z = this.disableOnClick;
        if (z) {
            // Clickability is dropped before the click work starts, so the off period runs for
            // debounceDelay from this tap.
            this.targetView.setClickable(false);
        }
        if (this.model != null) {
            // A null action makes the tap a no-op, but the view is still throttled.
            l0.t.c.a<kotlin.Unit> action = this.model.itemClickAction;
            if (action != null) {
                action.b();
            }
        } else {
            // A new scope is built for every tap, and the launched work is not kept.
            AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new UserClickCoroutine(null));
        }
        if (z) {
            // Re-enable the view once the debounce delay has passed
            this.targetView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RichUserClickListener.this.targetView.setClickable(true);
                }
            }, this.debounceDelay);
        }
    }
}
