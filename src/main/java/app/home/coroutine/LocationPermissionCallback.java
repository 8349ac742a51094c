/*
 * Serves as both permission callbacks of LocationRequestDialog, chosen by kind: 0 logs that
 * permission was granted, refreshes the location through PlaygroundUtils with the dialog's p1()
 * context, then calls the dialog's b(); 1 logs the refusal and only calls b(). Logs appear only
 * when DebugFlags.callDebug is set, under the dialog's log tag.
 */
package app.home.coroutine;

import android.content.Context;
import android.util.Log;

import app.util.AppUtilsKt;
import app.debug.DebugFlags;

public final class LocationPermissionCallback extends l0.t.d.k implements l0.t.c.a {
  public final int kind;
  public final Object owner;
  @Override
  public final Object b() {
    switch(this.kind){
      case 0:{
        String tag = AppUtilsKt.getLogTag((LocationRequestDialog)this.owner);
        if (DebugFlags.callDebug) {
          Log.w(tag, "get location permission ok".toString());
        }
        PlaygroundUtils playgroundUtils = PlaygroundUtils.INSTANCE;
        Context context = ((LocationRequestDialog)this.owner).p1();
        l0.t.d.j.d(context, "requireContext()");
        playgroundUtils.refreshLocation(context);
        ((LocationRequestDialog)this.owner).b();
        return kotlin.Unit.INSTANCE;
      }
      case 1:{
        String tag = AppUtilsKt.getLogTag((LocationRequestDialog)this.owner);
        if (DebugFlags.callDebug) {
          Log.w(tag, "get location permission not ok".toString());
        }
        ((LocationRequestDialog)this.owner).b();
        return kotlin.Unit.INSTANCE;
      }
      // Any kind other than 0 or 1 throws a NullPointerException.
      default:throw null;
    }
  }

  public LocationPermissionCallback(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }
}
