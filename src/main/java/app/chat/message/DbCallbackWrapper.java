/*
 * Forwards Room's database lifecycle hooks (create, destructive migration and open) to an optional
 * delegate callback. Each hook first logs the event when DebugFlags.debugLogs is set. With a null
 * delegate, every hook only logs.
 */
package app.chat.message;

import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.debug.DebugFlags;

public final class DbCallbackWrapper extends RoomDatabase.Callback {
   public final RoomDatabase.Callback delegate;

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
      if(DebugFlags.debugLogs) {
         Log.e("OKIM/WCDB", "on db create!", null);
      }

      RoomDatabase.Callback delegate = this.delegate;
      if(delegate != null) {
         delegate.onCreate(db);
      }

   }

   @Override
   public void onDestructiveMigration(SupportSQLiteDatabase db) {
      if(DebugFlags.debugLogs) {
         Log.e("OKIM/WCDB", "on db destructive migration!", null);
      }

      RoomDatabase.Callback delegate = this.delegate;
      if(delegate != null) {
         delegate.onDestructiveMigration(db);
      }

   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
      if(DebugFlags.debugLogs) {
         Log.e("OKIM/WCDB", "on db open!", null);
      }

      RoomDatabase.Callback delegate = this.delegate;
      if(delegate != null) {
         delegate.onOpen(db);
      }

   }

   /**
    * The delegate may be null, because each hook checks it before forwarding.
    */
   public DbCallbackWrapper(RoomDatabase.Callback delegate) {
      super();
      this.delegate = delegate;
   }
}
