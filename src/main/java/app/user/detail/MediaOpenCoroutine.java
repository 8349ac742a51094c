/*
 * Coroutine body that MediaClickListener launches to start voice playback for a user's header
 * media. It reads everything from the listener that launched it: the parent layout, the media url
 * and the user id. Playback goes through the shared VoicePlayer instance. A PlaybackListener built
 * from the layout and this coroutine receives the playback events and updates the play icon.
 */
package app.user.detail;

import android.content.Context;
import android.widget.LinearLayout;

import app.media.voice.VoicePlayer;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.alreria.android.pages.detail.UserPage$initHeaderInfo$$inlined$OnClick$1$1", f = "UserPage.kt", l = {}, m = "invokeSuspend")
public final class MediaOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of the layout, url and user info; PlaybackListener also reaches the page through this
    // field.
    public final MediaClickListener listener;

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        MediaClickListener click = this.listener;
        LinearLayout parent = (LinearLayout) click.$parentView;
        String url = click.url;
        // A null url skips playback entirely, so the icon is left as it is.
        if (url != null) {
            VoicePlayer player = VoicePlayer.instance;
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The user id goes in as its string form, so 42 becomes "42". The url is read again
            // from the listener; the field is final, so it is the value checked above.
            player.play(context, String.valueOf(this.listener.media.userId), this.listener.url, new PlaybackListener(parent, this));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MediaOpenCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public MediaOpenCoroutine(MediaClickListener clickListener, Continuation completion) {
        super(2, completion);
        this.listener = clickListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance keeps the same listener, so another run plays the same clip.
        Intrinsics.checkNotNullParameter(completion, "completion");
        MediaOpenCoroutine mediaOpenCoroutine = new MediaOpenCoroutine(this.listener, completion);
        return (Continuation<Unit>) (Object) mediaOpenCoroutine;
    }
}
