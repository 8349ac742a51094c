/*
 * Handles taps on a say-hi voice row's edit button the same way the content listener does. An
 * EditClickBlock passed to AppUtilsKt.launchInScope calls the model's onEditClick. An optional
 * debounce disables the view and re-enables it after delayMillis. Unlike the content block, it
 * does not check the audit flags, so edit taps go through for rows under audit.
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
 * 编辑按钮点击
 */
public final class DebouncedEditClickListener implements View.OnClickListener {

    public final View view;
    public final boolean debounce;
    public final View editButton;
    public final long delayMillis;
    public final SayHiVoiceMessageBaseModel model;

    @Override
    public final void onClick(View view) {
        // With bind's 500 ms delay, taps in the half second after the first one are not turned
        // into clicks, because the view stays unclickable until the posted Runnable runs.
        if (this.debounce) {
            this.view.setClickable(false);
        }

        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(q0_2.a()),
                new EditClickBlock(null));


        if (this.debounce) {
            this.view.postDelayed(
                    new Runnable() {
                        @Override
                        public final void run() {
                            DebouncedEditClickListener.this.view.setClickable(true);
                        }
                    },
                    this.delayMillis
            );
        }

    }

    @DebugMetadata(
            c = "com.alreria.android.pages.me.setting.msgass.SayHiVoiceMessageModel$$special$$inlined$OnClick$1$1",
            f = "SayHiMessageEditPage.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class EditClickBlock extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            // The callback is read from the model when the block runs, so a null callback makes
            // the tap do nothing and a callback set later is picked up.
            Function0<Unit> onEditClick = model.onEditClick;
            if (onEditClick != null) {
                onEditClick.invoke();
            }

            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new EditClickBlock(completion);
        }

        @Override
        public final Object invoke(Object value, Object completion) {
            // A fresh block is made through create for each call, and its body runs at once with
            // Unit.INSTANCE.
            return ((EditClickBlock) (Object) this.create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        }

        EditClickBlock(Continuation completion) {
            // Arity 2 matches the Function2 this block implements.
            super(2, completion);
        }
    }

    public DebouncedEditClickListener(View view, boolean debounce, View editButton, long delayMillis, SayHiVoiceMessageBaseModel model) {
        this.view = view;
        this.debounce = debounce;
        this.editButton = editButton;
        this.delayMillis = delayMillis;
        this.model = model;

    }
}
