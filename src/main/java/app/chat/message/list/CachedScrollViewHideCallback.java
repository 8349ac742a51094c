/*
 * When YoYo invokes this callback, it sets the held scroll view's visibility to 8 (View.GONE), so
 * the view is hidden and takes no layout space.
 */
package app.chat.message.list;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;
import com.alreria.android.widget.party.CachedScrollView;

public final class CachedScrollViewHideCallback implements YoYo.AnimatorCallback {
	public final CachedScrollView view;

	public CachedScrollViewHideCallback(CachedScrollView p_view) {
		view = p_view;
	}

	@Override
	public final void call(Animator animator) {
		view.setVisibility(8);
	}
}
