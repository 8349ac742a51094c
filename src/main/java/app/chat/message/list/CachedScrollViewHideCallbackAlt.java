/*
 * Hides the held scroll view by setting visibility 8 (View.GONE) when YoYo invokes this callback;
 * the body is identical to CachedScrollViewHideCallback.
 */
package app.chat.message.list;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import com.alreria.android.widget.party.CachedScrollView;

public final class CachedScrollViewHideCallbackAlt implements YoYo.AnimatorCallback {
	public final CachedScrollView view;

	public CachedScrollViewHideCallbackAlt(CachedScrollView p_view) {
		view = p_view;
	}

	@Override
	public final void call(Animator animator) {
		view.setVisibility(8);
	}
}
