/*
 * Coroutine body launched by VoicePlayClickListener to start voice playback. It reads the
 * listener's voiceUrl and target view, and passes the URL to VoicePlayer together with a
 * VoicePlayCallback. That callback then updates the page's play-status icon as playback events
 * arrive.
 */
package app.profile.edit;

import android.content.Context;
import android.widget.LinearLayout;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.match.VoicePlayer;

@DebugMetadata(c = "com.example.android.pages.me.MyUserPage$initHeaderInfo$$inlined$OnClick$1$1", f = "MyUserPage.kt", l = {}, m = "invokeSuspend")
public final class VoicePlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Listener that launched this coroutine. Its voiceUrl, target and page are read here and by
    // VoicePlayCallback.
    public final VoicePlayClickListener this$0;

    public VoicePlayAction(VoicePlayClickListener voicePlayClickListener, Continuation continuation) {
        super(2, continuation);
        this.this$0 = voicePlayClickListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Copies the lambda for a new completion while keeping the same listener. The obj argument
        // is ignored.
        return (Continuation<Unit>) (Continuation) new VoicePlayAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Runs a fresh copy at once with Unit as the prior result.
        return new VoicePlayAction(this.this$0, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        VoicePlayClickListener voicePlayClickListener = this.this$0;
        // The target must be a LinearLayout. It supplies the Context for playback and the error
        // toast.
        LinearLayout linearLayout = (LinearLayout) voicePlayClickListener.target;
        // Plays only when the voice URL is known
        if (voicePlayClickListener.voiceUrl != null) {
            VoicePlayer voicePlayer = VoicePlayer.INSTANCE;
            Context context = linearLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            // The callback gets this coroutine so it can reach the listener's page when events
            // arrive.
            voicePlayer.play(this.this$0.voiceUrl, context, new VoicePlayCallback(linearLayout, this));
        }
        return Unit.INSTANCE;
    }
}
