/*
 * Call fragment that keeps its own view-id cache and, for video calls, tears down the remote video
 * on detach. P0 empties the cache after the superclass has run, so later lookups search the
 * current view again. detach hands the teardown to postDelayed with zero delay instead of running
 * it in place.
 */
package app.call.ui2;

import android.view.View;
import android.widget.FrameLayout;

import app.call.ui.CallControls;
import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;

import java.util.HashMap;

public final class RemoteVideoCallFragment extends CallUI {
   public HashMap viewCache9;

   /**
    * Caches each id's lookup. A stored null is looked up again next time. Returns null without
    * caching while the fragment has no view.
    */
   @Override
   public View getCachedView(int id) {
      if(this.viewCache9 == null) {
         this.viewCache9 = new HashMap();
      }

      View view = (View)this.viewCache9.get(Integer.valueOf(id));
      View root;
      if(view == null) {
         root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache9.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onFragmentReady() {
      // Only clears the cache; nothing happens before the map exists.
      HashMap cache = this.viewCache9;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void P0() {
      super.P0();
      this.onFragmentReady();
   }

   public void detach() {
      // Calls that are not video calls skip the teardown entirely.
      if(MessageUtilsKt.isVideoCall(this.getCallInfo())) {
         final class RemoteVideoResetTask extends l0.t.d.k implements l0.t.c.a {
            @Override
            public Object b() {
               FrameLayout remoteVideo = (FrameLayout)RemoteVideoCallFragment.this.getCachedView(ViewIds.remoteVideo);
               // The child count must be taken before removeAllViews, because afterwards it is
               // always zero and the room would never be left.
               int remoteViewCount = remoteVideo != null ? remoteVideo.getChildCount() : 0;
               if(remoteVideo != null) {
                  remoteVideo.removeAllViews();
               }

               CallControls controls = RemoteVideoCallFragment.this.getCallEngine();
               if(controls != null) {
                  controls.release();
                  // The room is left for the remote user only when a remote view existed: a count
                  // of 1 calls leaveRoom with that user's id as a string, while a count of 0 only
                  // releases the engine.
                  if(remoteViewCount > 0) {
                     controls.leaveRoom(String.valueOf(MessageUtilsKt.remoteEntityUser(RemoteVideoCallFragment.this.getCallInfo()).userId));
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
