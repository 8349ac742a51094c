/*
 * Holds the chat database, its chat, message and user services, and a cached user profile, and
 * tears them down together. As a ConnectionListener it acts only on onDestroy, which runs
 * releaseResources; every other connection event has an empty body. getProfile returns the cached
 * profile. When none is set, it builds one from the account provider each call without storing it.
 */
package app.chat.message;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;

import app.connection.ConnectionListener;
import app.connection.ConnectionManager;
import app.db.service.ChatService;
import app.db.service.DbService;
import app.db.service.MessageService;
import app.db.service.UserService;
import app.im.domain.entity.Gender;
import app.im.domain.entity.UserProfile;
import app.ws.WsMessage;

import common.account.AccountProvider;
import common.account.ProviderHolder;
import common.error.Failure;
import app.debug.DebugFlags;

import com.google.protobuf.MessageLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import pb.Default;

import pub.fury.im.db.IMDB;

public final class ImDatabaseManager extends RoomDatabase.Callback implements ConnectionListener {
   public final Context appContext;
   public Function0<Unit> onDestroyCallback;
   public Function3<? super UserService, ? super ChatService, ? super MessageService, Unit> messageHandler;
   public IMDB database;
   public ChatService chatService;
   public MessageService messageService;
   public UserService activeSession;
   public Long userId;
   /**
    * Only read here: while it is null, getProfile rebuilds the profile from
    * ProviderHolder.provider.
    */
   public UserProfile cachedProfile;

   public ImDatabaseManager(Context appContext) {
      super();
      this.appContext = appContext;
   }

   public final UserProfile getProfile() {
      UserProfile profile;
      if(this.cachedProfile != null) {
         profile = this.cachedProfile;
      } else {
         AccountProvider provider = ProviderHolder.provider;
         Number rawUserId = provider.getUserId();
         // With no user id no profile can be built, so a missing account surfaces as
         // IllegalStateException rather than a profile with a bogus id.
         if(rawUserId == null) {
            throw new IllegalStateException("Required value was null.");
         }

         long id = rawUserId.longValue();
         // Female is tested before male, so a provider reporting both yields FEMALE, and one
         // reporting neither yields UNKNOWN.
         Gender gender;
         if(provider.isFemale()) {
            gender = Gender.FEMALE;
         } else if(provider.isMale()) {
            gender = Gender.MALE;
         } else {
            gender = Gender.UNKNOWN;
         }

         // Only the id, gender and VIP flag come from the provider; most other arguments are fixed
         // nulls, falses and zeros.
         profile = new UserProfile(id, null, null, null, gender, 0, null, provider.isVip(), false, false, false, false, false, false, false, 0, 0, 0L, 261998);
      }

      return profile;
   }

   @Override
   public void onMessage(WsMessage<MessageLite> message) {
   }

   @Override
   public void onHeartbeat(Default.HeartBeatResponse heartbeat) {
   }

   @Override
   public void onStateChanged(ConnectionManager.State state) {
   }

   @Override
   public void onDestroy() {
      this.releaseResources();
   }

   @Override
   public void onFailure(Failure failure) {
   }

   @Override
   public void onUserChanged(long userId) {
   }

   /**
    * Releases the services first, then clears their fields and runs onDestroyCallback, and closes
    * the database last, so the callback runs while the database is still open. A second call finds
    * the services and database null but still logs and invokes onDestroyCallback again, since that
    * field is never cleared.
    */
   public final void releaseResources() {
      DbService chatService = this.chatService;
      if(chatService != null) {
         chatService.release();
      }

      DbService messageService = this.messageService;
      if(messageService != null) {
         messageService.release();
      }

      UserService activeSession = this.activeSession;
      if(activeSession != null) {
         activeSession.release();
      }

      this.chatService = null;
      this.messageService = null;
      this.activeSession = null;
      if(DebugFlags.debugEnabled) {
         Log.d("OKIM/WCDB", "on service destroy");
      }

      Function0<Unit> onDestroyCallback = this.onDestroyCallback;
      if(onDestroyCallback != null) {
         onDestroyCallback.invoke();
      }

      IMDB database = this.database;
      if(database != null) {
         database.close();
      }

      if(DebugFlags.debugWarnings) {
         Log.w("OKIM/WCDB", "db closed.");
      }

      this.database = null;
   }
}
