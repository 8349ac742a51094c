/*
 * Turns VoicePlayer playback events into UI changes on the profile page. Each handler wraps its
 * work in a small coroutine lambda and passes it to launch on the ProfileFragment, reached through
 * action.this$0.page. The playing event sets one icon image. Error and stop both set a second,
 * shared image, and error also shows a toast. The preparing event changes nothing. The icon is
 * found by ViewIds.playStatusIcon each time, so handlers rely on no shared state beyond the action
 * and layout fields.
 */
package app.profile.edit;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.match.VoicePlayer;

public final class VoicePlayCallback implements VoicePlayer.Listener {
    /**
     * Link back to the coroutine that started playback. The page is reached through its this$0
     * listener.
     */
    public final VoicePlayAction action;
    /**
     * Used only as the Context for the error toast.
     */
    public final LinearLayout layout;

    public VoicePlayCallback(LinearLayout layout, VoicePlayAction action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public void onVoicePlaying() {
        @DebugMetadata(c = "com.example.android.pages.me.MyUserPage$initHeaderInfo$1$1$play$1", f = "MyUserPage.kt", l = {}, m = "invokeSuspend")
        final class ShowPlaying extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                // The icon is looked up on every event instead of being stored. A null lookup
                // skips the update rather than throwing.
                ImageView icon = (ImageView) VoicePlayCallback.this.action.this$0.page.findCachedViewById(ViewIds.playStatusIcon);
                if (icon != null) {
                    icon.setImageResource(2131231651);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                VoicePlayCallback callback = VoicePlayCallback.this;
                // invoke repeats the body inline instead of building a copy and calling
                // invokeSuspend. The context lookup's result is not used.
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                ImageView icon = (ImageView) callback.action.this$0.page.findCachedViewById(ViewIds.playStatusIcon);
                if (icon != null) {
                    icon.setImageResource(2131231651);
                }
                return Unit.INSTANCE;
            }

            public ShowPlaying(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new ShowPlaying(completion);
            }
        }
        // The icon update is handed to the page's launch method rather than applied directly
        // inside this listener method.
        this.action.this$0.page.launch(new ShowPlaying(null));
    }

    /**
     * Preparing has no visible effect. The icon keeps its previous image until a playing, error or
     * stop event arrives.
     */
    @Override
    public void onVoicePreparing() {
    }

    @Override
    public void onVoiceError() {
        @DebugMetadata(c = "com.example.android.pages.me.MyUserPage$initHeaderInfo$1$1$error$1", f = "MyUserPage.kt", l = {}, m = "invokeSuspend")
        final class ShowError extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                // Shows a fixed message through the layout's Context before resetting the icon.
                AppUtilsKt.showToast(VoicePlayCallback.this.layout.getContext(), "\u64ad\u653e\u5931\u8d25");
                ImageView icon = (ImageView) VoicePlayCallback.this.action.this$0.page.findCachedViewById(ViewIds.playStatusIcon);
                if (icon != null) {
                    // Same resource as in stop, so an error leaves the icon exactly as a normal
                    // stop does.
                    icon.setImageResource(2131231659);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                VoicePlayCallback callback = VoicePlayCallback.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                // Inline copy of invokeSuspend: toast first, then the icon reset.
                AppUtilsKt.showToast(callback.layout.getContext(), "\u64ad\u653e\u5931\u8d25");
                ImageView icon = (ImageView) callback.action.this$0.page.findCachedViewById(ViewIds.playStatusIcon);
                if (icon != null) {
                    icon.setImageResource(2131231659);
                }
                return Unit.INSTANCE;
            }

            public ShowError(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new ShowError(completion);
            }
        }
        this.action.this$0.page.launch(new ShowError(null));
    }

    /**
     * Playback ended: the icon returns to the image that error also uses, through the same launch
     * path as the other events.
     */
    @Override
    public void stop() {
        @DebugMetadata(c = "com.example.android.pages.me.MyUserPage$initHeaderInfo$1$1$stop$1", f = "MyUserPage.kt", l = {}, m = "invokeSuspend")
        final class ShowStopped extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                ImageView icon = (ImageView) VoicePlayCallback.this.action.this$0.page.findCachedViewById(ViewIds.playStatusIcon);
                if (icon != null) {
                    icon.setImageResource(2131231659);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                VoicePlayCallback callback = VoicePlayCallback.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                ImageView icon = (ImageView) callback.action.this$0.page.findCachedViewById(ViewIds.playStatusIcon);
                if (icon != null) {
                    icon.setImageResource(2131231659);
                }
                return Unit.INSTANCE;
            }

            public ShowStopped(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new ShowStopped(completion);
            }
        }
        this.action.this$0.page.launch(new ShowStopped(null));
    }
}
