/*
 * Base of the Epoxy call-record row: it holds the row's text, image URL and callbacks, and bind
 * copies them onto a ChatItemHolder. Name and time are shown as they are, and the duration gets a
 * fixed label in front. The avatar is loaded as a circular image with Glide. Taps on the row and
 * on the avatar are debounced for 500 ms and run their callbacks through a coroutine on the main
 * dispatcher. The recall view runs deleteCallback at once.
 */
package app.ui.me;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public abstract class CallRecordModelBase extends EpoxyModelWithHolder<ChatItemHolder> {
    /**
     * Text fields start as "", so a row bound before any setter shows empty text.
     */
    public String headerImageUrl = "";
    public String name = "";
    public String durationDesc = "";
    public String time = "";
    public String callStatusStr = "";
    /**
     * All three callbacks may stay null; each click handler checks for null before invoking.
     */
    public Function0<Unit> avatarClickCallback;
    public Function0<Unit> itemClickCallback;
    public Function0<Unit> deleteCallback;

    @Override
    public void bind(ChatItemHolder holder) {
        // Throws if Epoxy passes a null holder.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Log.e("TAG", "buildModels: ---------" + this.durationDesc);
        TextView textView = holder.nameText;
        // Each holder view must already be set; a null one raises an uninitialized-property error
        // naming that view.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
        }

        textView.setText(this.name);
        textView = holder.timeText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
        }

        textView.setText(this.time);
        textView = holder.chatTimeText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
        }

        String duration = this.durationDesc;
        StringBuilder builder = new StringBuilder();
        // The duration is shown after a fixed label: with durationDesc "12:30" the view shows the
        // label immediately followed by "12:30".
        textView.setText(builder.append("交友时长：").append(duration).toString());

        // circleCrop gives a round avatar; the same avatar view is both the request's lifecycle
        // anchor and its target.
        Glide.with(holder.getAvatarImage()).load(this.headerImageUrl).circleCrop().into(holder.getAvatarImage());
        final View itemView = holder.itemView;
        if (itemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemView");
        }

        // A new listener replaces the previous one on each bind, so a recycled row only ever runs
        // the current model's callback.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The debounce is always on here: the row is unclickable for 500 ms after each
                // tap.
                boolean disableOnClick = true;
                if (disableOnClick) {
                    itemView.setClickable(false);
                }

                ClickCoroutine coroutine = new ClickCoroutine(null);
                AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), coroutine);
                if (disableOnClick) {
                    itemView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            itemView.setClickable(true);
                        }
                    }, 500L);
                }

            }

            // Runs the item callback on the main dispatcher; there is no suspension point, so the
            // body finishes in one call.
            @DebugMetadata(
                c = "com.alreria.android.ui.me.CallRecordVM$$special$$inlined$OnClick$1$1",
                f = "MakeFriendsController.kt",
                l = {},
                m = "invokeSuspend"
            )
            final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

                ClickCoroutine(Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final Continuation create(Object value, Continuation completion) {
                    Intrinsics.checkParameterIsNotNull(completion, "completion");
                    return new ClickCoroutine(completion);
                }

                @Override
                public final Object invoke(Object value, Object completion) {
                    return ((ClickCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    AppUtilsKt.throwOnFailure(result);
                    // Read when the tap happens, not when the listener was set, so a later setter
                    // on the same model would be used.
                    Function0<Unit> callback = CallRecordModelBase.this.itemClickCallback;
                    if (callback != null) {
                        callback.invoke();
                    }

                    return Unit.INSTANCE;
                }
            }
        });
        // The call-back button calls the record's user again through the controller's recall
        // callback; a null callback is ignored.
        if (holder.recallView != null) {
            // The tap runs deleteCallback directly, without the 500 ms debounce or the coroutine
            // used by the row and avatar listeners.
            holder.recallView.setOnClickListener(it -> {
                if (deleteCallback != null) deleteCallback.invoke();
            });
        }
        final View avatarView = holder.getAvatarImage();
        // The avatar listener is only attached when the holder has an avatar view.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    boolean disableOnClick = true;
                    if (disableOnClick) {
                        avatarView.setClickable(false);
                    }

                    ClickCoroutine coroutine = new ClickCoroutine(null);
                    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), coroutine);
                    if (disableOnClick) {
                        avatarView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                avatarView.setClickable(true);
                            }
                        }, 500L);
                    }

                }

                @DebugMetadata(
                    c = "com.alreria.android.ui.me.CallRecordVM$$special$$inlined$OnClick$2$1",
                    f = "MakeFriendsController.kt",
                    l = {},
                    m = "invokeSuspend"
                )
                final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

                    ClickCoroutine(Continuation completion) {
                        super(2, completion);
                    }

                    @Override
                    public final Continuation create(Object value, Continuation completion) {
                        Intrinsics.checkParameterIsNotNull(completion, "completion");
                        return new ClickCoroutine(completion);
                    }

                    @Override
                    public final Object invoke(Object value, Object completion) {
                        return ((ClickCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object result) {
                        AppUtilsKt.throwOnFailure(result);
                        // Uses avatarClickCallback, separate from the row's item callback, so
                        // tapping the avatar runs only this callback.
                        Function0<Unit> callback = CallRecordModelBase.this.avatarClickCallback;
                        if (callback != null) {
                            callback.invoke();
                        }

                        return Unit.INSTANCE;
                    }
                }
            });
        }

    }

    @Override
    public int getDefaultLayout() {
        // Layout resource inflated for each row of this model.
        return 2131558672;
    }
}
