/*
 * YoYo animation callback that hides the held button when invoked; visibility 8 is View.GONE, so
 * the button also gives up its layout space.
 */
package app.chat.message.list;

import android.animation.Animator;
import android.widget.Button;

import com.daimajia.androidanimations.library.YoYo;

public final class ButtonHideCallback implements YoYo.AnimatorCallback {
	public final Button button;

	public ButtonHideCallback(Button p_button) {
		button = p_button;
	}

	@Override
	public final void call(Animator animator) {
		button.setVisibility(8);
	}
}
