/*
 * Handles taps on a say-hi voice row's content area. onClick passes a new ContentClickBlock to
 * AppUtilsKt.launchInScope, using a scope from AppUtilsKt.createCoroutineScope. The block calls
 * the model's onContentClick unless the row is under audit. When debounce is set, the view is made
 * unclickable first and made clickable again by a Runnable posted delayMillis later. The block
 * reads the model's fields only when it runs, so it sees their latest values.
 */
package app.chat.upload;

import android.view.View;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import m0.a.q0_2;

/**
 * 内容区域点击
 */
public final class DebouncedContentClickListener implements View.OnClickListener {

    /**
     * This is the view whose clickability the debounce toggles; onClick uses this field, not its
     * own parameter.
     */
    public final View view;
    public final boolean debounce;
    public final View contentView;
    public final long delayMillis;
    public final SayHiVoiceMessageBaseModel model;

    @Override
    public final void onClick(View view) {
        // Clickability is turned off before the launch, so the window starts at the first tap.
        // bind passes 500, so further taps within half a second are not turned into clicks.
        if (this.debounce) {
            this.view.setClickable(false);
        }

        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(q0_2.a()),
                new ContentClickBlock(null));

        if (this.debounce) {
            // The re-enable is posted only when the view was disabled above; with debounce false
            // the view is never touched.
            this.view.postDelayed(
                    new Runnable() {
                        @Override
                        public final void run() {
                            DebouncedContentClickListener.this.view.setClickable(true);
                        }
                    },
                    this.delayMillis
            );
        }

    }

    @DebugMetadata(
            c = "com.alreria.android.pages.me.setting.msgass.SayHiVoiceMessageModel$$special$$inlined$OnClick$2$1",
            f = "SayHiMessageEditPage.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class ContentClickBlock extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);

            // 审核中的条目不响应点击
            if (!model.auditing) {
                Function0<Unit> onContentClick = model.onContentClick;
                if (onContentClick != null) {
                    onContentClick.invoke();
                }
            }

            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ContentClickBlock(completion);
        }

        @Override
        public final Object invoke(Object value, Object completion) {
            // invoke builds a fresh block through create, ignoring value, and runs its body once
            // with Unit.INSTANCE as the result.
            return ((ContentClickBlock) (Object) this.create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        }

        ContentClickBlock(Continuation completion) {
            // Arity 2 matches the Function2 this block implements; onClick builds it with a null
            // completion.
            super(2, completion);
        }
    }

    public DebouncedContentClickListener(View view, boolean debounce, View contentView, long delayMillis, SayHiVoiceMessageBaseModel model) {
        this.view = view;
        this.debounce = debounce;
        this.contentView = contentView;
        this.delayMillis = delayMillis;
        this.model = model;

    }
}
