/*
 * Handles taps on a message avatar. onClick can make a view unclickable, launches a ClickAction in
 * a new coroutine scope, and schedules the view to become clickable again after $delayMillis.
 * ClickAction reads the model's onAvatarClick and, when it is set, invokes it with $this_onClick
 * cast to MessageAvatar. Both m and y do this same work, so whichever one runs delivers the
 * callback.
 */
package app.chat.ttui;

import android.view.View;

import app.util.AppUtilsKt;
import pub.fury.im.features.conversation.session.message.epoxy.MessageAvatar;

public final class AvatarClickListener implements View.OnClickListener {
    /**
     * This is the view that the debounce toggles, while $this_onClick is the view passed to the
     * callback; the two may be different views.
     */
    public final View view;
    public final boolean $debounce;
    public final View $this_onClick;
    public final long $delayMillis;
    public final AvatarHolder $holder$inlined;
    public final BaseStatusItem $model$inlined;

    public AvatarClickListener(View view, boolean z, View view2, long j, AvatarHolder avatarHolder, BaseStatusItem model) {
        this.view = view;
        this.$debounce = z;
        this.$this_onClick = view2;
        this.$delayMillis = j;
        this.$holder$inlined = avatarHolder;
        this.$model$inlined = model;
    }

    @Override
    public final void onClick(View view) {
        // The view is disabled before the launch so that a second tap during handling is not
        // delivered. The argument passed to onClick is never used.
        if (this.$debounce) {
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickAction(null));
        if (this.$debounce) {
            // Clickability comes back after $delayMillis. For example, with 500 ms, taps within
            // half a second of the first one are not delivered.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AvatarClickListener.this.view.setClickable(true);
                }
            }, $delayMillis);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.msg.ttui.TTItemAvatarUI$$special$$inlined$OnClick$1$1", f = "TTUI.kt", l = {}, m = "invokeSuspend")
    final class ClickAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public ClickAction(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickAction(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            AvatarClickListener listener = AvatarClickListener.this;
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            // This cast throws ClassCastException unless $this_onClick is a MessageAvatar.
            MessageAvatar avatar = (MessageAvatar) listener.$this_onClick;
            BaseStatusItem model = listener.$model$inlined;
            AvatarHolder holder = listener.$holder$inlined;
            l0.t.d.j.e(holder, "holder");
            l0.t.d.j.e(avatar, "avatar");
            kotlin.jvm.functions.Function1 onAvatarClick = model.onAvatarClick;
            // A null onAvatarClick makes the tap a no-op, and the result is Unit either way.
            if (onAvatarClick != null) {
                onAvatarClick.invoke(avatar);
            }
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            AvatarClickListener listener = AvatarClickListener.this;
            MessageAvatar avatar = (MessageAvatar) listener.$this_onClick;
            BaseStatusItem model = listener.$model$inlined;
            AvatarHolder holder = listener.$holder$inlined;
            l0.t.d.j.e(holder, "holder");
            l0.t.d.j.e(avatar, "avatar");
            kotlin.jvm.functions.Function1 onAvatarClick = model.onAvatarClick;
            if (onAvatarClick != null) {
                onAvatarClick.invoke(avatar);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
