/*
 * Writes a fixed string into the status text of the held CallFab and then calls its reset,
 * returning Unit to the caller.
 */
package app.call.ui2;

import com.alreria.android.pages.session.call.CallFab;

public final class CallEndedAction extends l0.t.d.k implements l0.t.c.a {
   public final CallFab $fab;

   public CallEndedAction(CallFab var1) {
      super(0);
      this.$fab = var1;
   }

   @Override
   public Object b() {
      this.$fab.statusText.setText((CharSequence)"\u5df2\u7ed3\u675f");
      this.$fab.reset();
      return kotlin.Unit.INSTANCE;
   }
}
