/*
 * Makes one question's answers behave as a single choice when an answer row is tapped. onClick
 * optionally disables the row, launches a ClickCoroutine in a new scope, and re-enables the row
 * after debounceMs. The coroutine sets checked to true only at choiceIndex and false everywhere
 * else in that question's answers. It then calls the adapter's onSelectionChanged callback, if one
 * is set, and finally notifyDataSetChanged, so every row is rebound with its new tick and color.
 */
package app.profile.edit;

import android.view.View;

import app.model.EmotionAnswer;
import app.model.EmotionalQA;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PropertyChoiceClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View view) {
			// Disabling the row blocks double taps while the selection is being rewritten.
			if (disableDuringClick) {
				itemView.setClickable(false);
			}
			AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickCoroutine(null));
			if (disableDuringClick) {
				itemView.postDelayed(new Runnable() {
					@Override
					public final void run() {
						itemView.setClickable(true);
					}
				}, debounceMs);
			}
		}

		// Marks only the tapped choice of the group as checked, then refreshes the list
		@DebugMetadata(
			c = "com.sample.android.pages.me.PropertyContentAdapter$$special$$inlined$OnClick$1$1",
			f = "EditEmotionQAPage.kt",
			l = {},
			m = "invokeSuspend"
		)
		final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

			@Override
			public final Object invokeSuspend(Object obj) {
				AppUtilsKt.throwOnFailure(obj);
				View view = clickedView;
				// The answers are looked up again through adapter.items and groupPosition, so the
				// coroutine acts on the list the adapter holds at tap time. Example: with three
				// answers and choiceIndex 1, the checked flags become false, true, false.
				List<EmotionAnswer> answers = adapter.items.get(groupPosition).answers;
				if (answers != null) {
					int i = 0;
					for (Object next : answers) {
						if (i >= 0) {
							answers.get(i).checked = i == choiceIndex;
							i++;
						} else {
							AppUtilsKt.throwIndexOverflow();
							throw null;
						}
					}
				}
				// The callback runs before the rebind, so it sees the updated flags while the old
				// rows are still on screen.
				Function0<Unit> function0 = adapter.onSelectionChanged;
				if (function0 != null) {
					Unit unit = function0.invoke();
				}
				// A full rebind makes onBindViewHolder rebuild the answer rows of every question,
				// not just this one.
				adapter.notifyDataSetChanged();
				return Unit.INSTANCE;
			}

			@Override
			public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
				Intrinsics.checkNotNullParameter(continuation, "completion");
				return (Continuation<Unit>) (Continuation) new ClickCoroutine(continuation);
			}

			@Override
			public final Object invoke(Object obj, Object obj2) {
				Continuation continuation = (Continuation) obj2;
				Intrinsics.checkNotNullParameter(continuation, "completion");
				continuation.getContext();
				return invokeSuspend(Unit.INSTANCE);
			}

			public ClickCoroutine(Continuation continuation) {
				super(2, continuation);
			}
		}

	public final boolean disableDuringClick;

	public final long debounceMs;

	/**
	 * The question's adapter position, captured when its rows were bound.
	 */
	public final int groupPosition;

	public final View itemView;

	public final View clickedView;

	public final PropertyAdapter adapter;

	public final EmotionalQA item;

	/**
	 * Zero-based index of this answer within its question.
	 */
	public final int choiceIndex;

	public PropertyChoiceClickListener(View view, boolean disableDuringClick, View clickedView, long debounceMs, int choiceIndex, PropertyViewHolder propertyViewHolder, PropertyAdapter propertyAdapter, EmotionalQA emotionalQA, int groupPosition) {
		this.itemView = view;
		this.disableDuringClick = disableDuringClick;
		this.clickedView = clickedView;
		this.debounceMs = debounceMs;
		this.choiceIndex = choiceIndex;
		this.adapter = propertyAdapter;
		this.item = emotionalQA;
		this.groupPosition = groupPosition;
	}
}
