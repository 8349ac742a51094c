/*
 * Makes a marker view in the fragment's voice layout visible and starts an endlessly repeating
 * 1500 ms bounce on it, keeping the handle in voiceAnimation.
 */
package app.call.ui2;

import android.view.View;
import android.widget.LinearLayout;

import app.core.ViewIds;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class VoiceBounceAnimator extends l0.t.d.k implements l0.t.c.a {
   public final CallUI $fragment;

   public VoiceBounceAnimator(CallUI var1) {
      super(0);
      this.$fragment = var1;
   }

   @Override
   public Object b() {
      LinearLayout var1 = (LinearLayout)this.$fragment.getCachedView(ViewIds.voiceUI);
      // A missing layout or marker view leaves everything untouched.
      if(var1 != null) {
         View light = var1.findViewById(2131363401);
         if(light != null) {
            light.setVisibility(0);
            this.$fragment.voiceAnimation = YoYo.with(Techniques.Bounce).repeat(-1).duration(1500L).playOn(light);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
