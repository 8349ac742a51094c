package app.home.coroutine;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * The visibility step of a fade: kind 1 (on the start of a fade-in) shows the view, kind 0 (on
 * the end of a fade-out) hides it so it takes no space.
 */
public final class AnimationCallback implements YoYo.AnimatorCallback {
    public final int kind;
    public final View view;

    public AnimationCallback(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void call(Animator animator) {
        view.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
    }
}
