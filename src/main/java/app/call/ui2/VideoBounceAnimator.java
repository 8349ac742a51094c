/*
 * Finds a marker view inside the remote user container of the fragment's video layout, makes it
 * visible and starts an endlessly repeating bounce on it.
 */
package app.call.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.core.ViewIds;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class VideoBounceAnimator extends l0.t.d.k implements l0.t.c.a {
   public final CallUI $fragment;

   public VideoBounceAnimator(CallUI var1) {
      super(0);
      this.$fragment = var1;
   }

   @Override
   public Object b() {
      LinearLayout var1 = (LinearLayout)this.$fragment.getCachedView(ViewIds.videoUI);
      // Any lookup may fail, and the chain stops quietly at the first missing view.
      if(var1 != null) {
         FrameLayout var2 = (FrameLayout)var1.findViewById(ViewIds.videoRemoteUserContainer);
         if(var2 != null) {
            View light = var2.findViewById(2131363344);
            if(light != null) {
               light.setVisibility(0);
               // A repeat of -1 loops without end, with each bounce lasting 1500 ms; the handle is
               // kept in the fragment's videoAnimation field.
               this.$fragment.videoAnimation = YoYo.with(Techniques.Bounce).repeat(-1).duration(1500L).playOn(light);
            }
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
