package app.chat.message;

import android.util.Log;

import c0.t.p;

import app.debug.DebugFlags;

/**
 * Logs each database lifecycle event, then passes it to the delegate; with a null delegate it only
 * logs.
 */
public final class DbCallbackWrapper extends p.a {
   public final p.a delegate;

   @Override
   public void a(c0.v.a.b db) {
      if(DebugFlags.debugLogs) {
         // Logged at error level only when debugLogs is set; the throwable argument is null.
         Log.e("OKIM/WCDB", "on db create!", null);
      }

      p.a delegate = this.delegate;
      if(delegate != null) {
         delegate.a(db);
      }

   }

   @Override
   public void b(c0.v.a.b db) {
      if(DebugFlags.debugLogs) {
         Log.e("OKIM/WCDB", "on db destructive migration!", null);
      }

      p.a delegate = this.delegate;
      if(delegate != null) {
         delegate.b(db);
      }

   }

   @Override
   public void c(c0.v.a.b db) {
      if(DebugFlags.debugLogs) {
         Log.e("OKIM/WCDB", "on db open!", null);
      }

      p.a delegate = this.delegate;
      if(delegate != null) {
         delegate.c(db);
      }

   }

   public DbCallbackWrapper(p.a delegate) {
      super();
      this.delegate = delegate;
   }
}
