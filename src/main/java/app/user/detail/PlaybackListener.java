/*
 * Turns voice-player events into updates of the play status icon on the user page. Each callback
 * (play, stop, error) wraps a small coroutine and hands it to the page's openCoroutine, so the
 * icon change runs through the page and not inside the callback itself. Play and stop set two
 * different icon resources. Error shows a toast from the layout's context and then sets the same
 * icon as stop. prepare does nothing.
 */
package app.user.detail;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.ViewIds;
import app.media.voice.VoicePlayer;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackListener implements VoicePlayer.PlaybackCallback {

    /**
     * Layout whose context is used to show the error toast.
     */
    public final LinearLayout $this_apply;
    /**
     * Path to the page: this$0.listener.this$0 is the UserPage whose views get updated.
     */
    public final MediaOpenCoroutine this$0;

    /**
     * Puts the play status icon back to its idle image after playback stops.
     */
    @DebugMetadata(c = "com.alreria.android.pages.detail.UserPage$initHeaderInfo$4$1$stop$1", f = "UserPage.kt", l = {}, m = "invokeSuspend")
    final class StopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            ImageView icon = (ImageView) PlaybackListener.this.this$0.listener.this$0.findChildView(ViewIds.playStatusIcon);
            // findChildView may return null here, and then nothing changes.
            if (icon != null) {
                icon.setImageResource(2131231659);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object value, Object completion) {
            return ((StopCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        StopCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            StopCoroutine stopCoroutine = new StopCoroutine(completion);
            return (Continuation<Unit>) (Object) stopCoroutine;
        }
    }

    /**
     * Switches the icon to the playing image when the player reports play.
     */
    @DebugMetadata(c = "com.alreria.android.pages.detail.UserPage$initHeaderInfo$4$1$play$1", f = "UserPage.kt", l = {}, m = "invokeSuspend")
    final class PlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            ImageView icon = (ImageView) PlaybackListener.this.this$0.listener.this$0.findChildView(ViewIds.playStatusIcon);
            if (icon != null) {
                icon.setImageResource(2131231651);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object value, Object completion) {
            return ((PlayCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        PlayCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            PlayCoroutine playCoroutine = new PlayCoroutine(completion);
            return (Continuation<Unit>) (Object) playCoroutine;
        }
    }

    /**
     * On a playback failure, shows a toast and then puts the icon back to its idle image.
     */
    @DebugMetadata(c = "com.alreria.android.pages.detail.UserPage$initHeaderInfo$4$1$error$1", f = "UserPage.kt", l = {}, m = "invokeSuspend")
    final class ErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            AppUtilsKt.showToast(PlaybackListener.this.$this_apply.getContext(), "播放失败");
            ImageView icon = (ImageView) PlaybackListener.this.this$0.listener.this$0.findChildView(ViewIds.playStatusIcon);
            if (icon != null) {
                // Same resource as in StopCoroutine, so error and stop leave the icon in the same
                // state.
                icon.setImageResource(2131231659);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object value, Object completion) {
            return ((ErrorCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        ErrorCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            ErrorCoroutine errorCoroutine = new ErrorCoroutine(completion);
            return (Continuation<Unit>) (Object) errorCoroutine;
        }
    }

    public PlaybackListener(LinearLayout layout, MediaOpenCoroutine openCoroutine) {
        this.$this_apply = layout;
        this.this$0 = openCoroutine;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void play() {
        // The coroutine is created with a null completion and left to the page's openCoroutine to
        // run.
        this.this$0.listener.this$0.openCoroutine(new PlayCoroutine(null));
    }

    @Override
    public void error() {
        this.this$0.listener.this$0.openCoroutine(new ErrorCoroutine(null));
    }

    @Override
    public void stop() {
        this.this$0.listener.this$0.openCoroutine(new StopCoroutine(null));
    }
}
