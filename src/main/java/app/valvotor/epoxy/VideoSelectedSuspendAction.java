/*
 * Coroutine body launched when a local video is picked. It reads the page context, and with a
 * context it fetches the page's ValvoTorViewModel and launches AddVideoCoroutine in the view
 * model's scope. That work therefore follows the view model's lifetime rather than this
 * coroutine's. Without a context nothing is launched, and invoke and invokeSuspend run the same
 * body.
 */
package app.valvotor.epoxy;

import android.content.Context;

import app.localVideo.LocalVideo;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
		c = "com.sampleapp.android.pages.me.valvotor.ValvoTorEditPage$onViewCreated$3$2$1$1",
		f = "ValvoTorEditPage.kt",
		l = {},
		m = "invokeSuspend"
)
public final class VideoSelectedSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		// create copies parentAction and video into a new instance bound to the given completion.
		VideoSelectedSuspendAction action = new VideoSelectedSuspendAction(this.parentAction, this.video, completion);
		return (Continuation<Unit>) (Object) action;
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		Continuation continuation = (Continuation) completion;
		Intrinsics.checkNotNullParameter(continuation, "completion");
		VideoSelectedCallback parentAction = this.parentAction;
		LocalVideo video = this.video;
		continuation.getContext();
		AppUtilsKt.throwOnFailure(Unit.INSTANCE);
		Context context = parentAction.page.getContext();
		// A null context ends the action quietly, and no error is raised.
		if (context != null) {
			ValvoTorViewModel viewModel = ValvoTorEditFragment.viewModelOf(parentAction.page);
			Intrinsics.checkNotNullExpressionValue(context, "it");
			// viewModelScope is cancelled when the view model is cleared, which cancels
			// AddVideoCoroutine with it.
			AppUtilsKt.launchInScope(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), (scope, cont) -> new AddVideoCoroutine(viewModel, context, video).invoke((kotlinx.coroutines.CoroutineScope) scope, (Continuation) cont));
		}

		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		AppUtilsKt.throwOnFailure(result);
		Context context = this.parentAction.page.getContext();
		if (context != null) {
			ValvoTorViewModel viewModel = ValvoTorEditFragment.viewModelOf(this.parentAction.page);
			Intrinsics.checkNotNullExpressionValue(context, "it");
			LocalVideo video = this.video;
			AppUtilsKt.launchInScope(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), (scope, cont) -> new AddVideoCoroutine(viewModel, context, video).invoke((kotlinx.coroutines.CoroutineScope) scope, (Continuation) cont));
		}

		return Unit.INSTANCE;
	}

	// parentAction gives access to the page and video is the item to add; both are final and
	// carried into every instance that create makes.
	public VideoSelectedSuspendAction(VideoSelectedCallback parentAction, LocalVideo video, Continuation completion) {
		super(2, completion);
		this.parentAction = parentAction;
		this.video = video;
	}


	public final VideoSelectedCallback parentAction;
	public final LocalVideo video;
}
