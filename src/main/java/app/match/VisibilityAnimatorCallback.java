/*
 * YoYo animator callback that sets its target view to visible when invoked (0 is View.VISIBLE). It
 * ignores the animator it receives.
 */
package app.match;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

public final class VisibilityAnimatorCallback implements YoYo.AnimatorCallback {
   public final View target;

   public VisibilityAnimatorCallback(View target) {
      this.target = target;
   }

   @Override
   public final void call(Animator animator) {
      this.target.setVisibility(0);
   }
}
