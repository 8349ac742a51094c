package app.call.ui2;

import android.view.View;
import android.widget.FrameLayout;

import app.call.ui.CallControls;
import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;

import java.util.HashMap;

/**
 * CallUI variant with its own view cache, viewCache9, cleared when P0 runs.
 */
public final class RemoteVideoCallFragment extends CallUI {
   public HashMap viewCache9;

   /**
    * Caches each id's lookup. A stored null is looked up again next time. Returns null without
    * caching while G is null.
    */
   @Override
   public View getCachedView(int var1) {
      if(this.viewCache9 == null) {
         this.viewCache9 = new HashMap();
      }

      View var2 = (View)this.viewCache9.get(Integer.valueOf(var1));
      View var3;
      if(var2 == null) {
         var3 = this.getView();
         if(var3 == null) {
            return null;
         }

         var2 = var3.findViewById(var1);
         this.viewCache9.put(Integer.valueOf(var1), var2);
      }

      return var2;
   }

   @Override
   public void onFragmentReady() {
      HashMap var1 = this.viewCache9;
      if(var1 != null) {
         var1.clear();
      }

   }

   @Override
   public void P0() {
      super.P0();
      // Cleared after super.P0 so later lookups can't return views from the old layout.
      this.onFragmentReady();
   }

   /**
    * Only video calls do anything. The reset is posted instead of run inline.
    */
   public void detach() {
      if(MessageUtilsKt.isVideoCall(this.getCallInfo())) {
         final class RemoteVideoResetTask extends l0.t.d.k implements l0.t.c.a {
            @Override
            public Object b() {
               FrameLayout var10000 = (FrameLayout)RemoteVideoCallFragment.this.getCachedView(ViewIds.remoteVideo);
               int var6 = var10000 != null ? var10000.getChildCount() : 0;
               if(var10000 != null) {
                  // Remote views are removed before the engine is released.
                  var10000.removeAllViews();
               }

               CallControls var4 = RemoteVideoCallFragment.this.getCallEngine();
               if(var4 != null) {
                  var4.release();
                  FrameLayout var5 = (FrameLayout)RemoteVideoCallFragment.this.getCachedView(ViewIds.remoteVideo);
                  int var1;
                  if(var5 != null) {
                     var1 = var5.getChildCount();
                  } else {
                     var1 = 0;
                  }

                  if(var6 > 0) {
                     var4.leaveRoom(String.valueOf(MessageUtilsKt.remoteEntityUser(RemoteVideoCallFragment.this.getCallInfo()).userId));
                  }
               }

               return kotlin.Unit.INSTANCE;
            }

            RemoteVideoResetTask() {
               super(0);
            }
         }

         this.postDelayed(0L, () -> new RemoteVideoResetTask().b());
      }

   }
}
