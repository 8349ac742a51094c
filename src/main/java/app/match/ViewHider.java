/*
 * Changes a view's visibility when a YoYo animation invokes this callback; the Animator argument
 * is not used.
 */
package app.match;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

public final class ViewHider implements YoYo.AnimatorCallback {
    public final View target;

    public ViewHider(View view) {
        this.target = view;
    }

    @Override
    public final void call(Animator animator) {
        this.target.setVisibility(8);
    }
}
