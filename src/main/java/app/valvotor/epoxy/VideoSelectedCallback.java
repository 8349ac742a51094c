/*
 * Function1 run with the picked LocalVideo. Null is ignored; otherwise a
 * VideoSelectedSuspendAction is launched on the page, and the callback always returns Unit.
 */
package app.valvotor.epoxy;

import app.localVideo.LocalVideo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoSelectedCallback extends Lambda implements Function1 {
	public final ValvoTorEditFragment page;

	@Override
	public Object invoke(Object value) {
		LocalVideo it = (LocalVideo)value;
		if(it != null) {
			// The page is passed to launchWithDefaults along with the action, which keeps this
			// callback and the video.
			AppUtilsKt.launchWithDefaults(this.page, (Function2)(new VideoSelectedSuspendAction(this, it, (Continuation)null)));
		}
		return Unit.INSTANCE;
	}

	public VideoSelectedCallback(ValvoTorEditFragment page) {
		super(1);
		this.page = page;
	}

}
