/*
 * Routes an incoming call message either to a new call presentation or into the call already
 * running. When CallManager allows billing, only Normal and Received statuses open the call UI.
 * Otherwise the message must match the call kept in CallHolder, becomes the current message there,
 * and is passed on to the RtcFGService only if its status number is higher than the one the
 * service already holds. A true result means the message was consumed, false that it was left
 * unhandled.
 */
package app.call.ui2;

import android.content.Context;
import android.util.Log;

import app.call.session.CallManager;
import app.call.session.CallMessageHandler;
import app.call.session.CallHolder;
import app.call.session.CallUtilsKt;
import app.chat.message.MessageUtilsKt;
import app.debug.DebugFlags;
import app.im.domain.entity.Message;

import l0.t.d.j;

import pb.Session;

import pub.fury.im.features.conversation.session.call.service.RtcFGService;

public final class CallStatusHandler implements CallMessageHandler {
   /**
    * Single shared handler, built once in the static initializer below.
    */
   public static final CallStatusHandler instance;

   static {
      CallStatusHandler var0 = new CallStatusHandler();
      instance = var0;
   }

   @Override
   public boolean handle(Context context, Message message) {
      j.e(context, "context");
      j.e(message, "message");
      j.e(context, "context");
      j.e(message, "message");
      Session.Chat2CallStatus status = MessageUtilsKt.callStatus(message);
      // True when the local and sending users differ; it is only used in the log line.
      boolean isNotMe = true ^ j.a(MessageUtilsKt.localEntityUser(message), MessageUtilsKt.sendEntityUser(message));
      if(DebugFlags.callLogEnabled) {
         String text = "来电 mid:" + message.getMessageId() + " pid:" + message.getId() + ' ' + MessageUtilsKt.callStatus(message) + ' ' + (isNotMe?"isNotMe":"isMe");
         Log.i("OKIM/CALL", text.toString());
      }

      // Billing mode decides between opening a call screen and updating the call already tracked.
      if(CallManager.INSTANCE.isBillingAllowed()) {
         // Every other status is refused here, so the message is reported as not handled.
         if(status != Session.Chat2CallStatus.Chat2CallStatus_Normal && status != Session.Chat2CallStatus.Chat2CallStatus_Received) {
            return false;
         } else {
            j.e(message, "message");
            // Both branches present the same message; only the UI tag passed to presentCall
            // differs, chosen by the result of l0.z.f.b on two fixed strings.
            if(l0.z.f.b("huawei", "beauty", false, 2)) {
               return CallManager.INSTANCE.presentCall(message, "ttCallUIFu");
            } else {
               return CallManager.INSTANCE.presentCall(message, "ttCall");
            }
         }
      } else {
         j.e(message, "message");
         j.e(message, "message");
         Message var10000 = CallHolder.getCurrentMessage();
         boolean var4;
         // same call if the id matches, or the chat matches together with the message id or the sequence
         if(var10000 != null && var10000.getId() == message.getId()) {
            var4 = true;
         } else {
            var10000 = CallHolder.getCurrentMessage();
            boolean sameMessage = false;
            if(var10000 != null && var10000.getChatId() == message.getChatId()) {
               var10000 = CallHolder.getCurrentMessage();
               sameMessage = var10000 != null && var10000.getMessageId() == message.getMessageId();
            }

            if(sameMessage) {
               var4 = true;
            } else {
               var10000 = CallHolder.getCurrentMessage();
               if(var10000 != null && var10000.getChatId() == message.getChatId()) {
                  var10000 = CallHolder.getCurrentMessage();
                  var4 = var10000 != null && var10000.getSeq() == message.getSeq();
               } else {
                  var4 = false;
               }
            }
         }

         // A message unrelated to the tracked call is not handled.
         if(!var4) {
            return false;
         } else {
            j.e(message, "message");
            // The holder is updated before the service check, so it takes the new message even
            // when the service later ignores it or is absent.
            CallHolder.setCurrentMessage(message);
            RtcFGService var6 = CallManager.INSTANCE.getService();
            if(var6 != null) {
               j.e(message, "message");
               // While the service is exiting, the message is consumed without being applied.
               if(var6.isExiting()) {
                  return true;
               }

               Message var13 = var6.getMessage();

               // Status numbers only move forward: with the service holding status number 3, an
               // incoming 3 or 2 is dropped and true returned, while an incoming 4 is applied.
               if(MessageUtilsKt.callStatus(var13).getNumber() >= MessageUtilsKt.callStatus(message).getNumber()) {
                  if(DebugFlags.verboseCallLog) {
                     StringBuilder var14 = (new StringBuilder()).append("ignore call status update:").append(MessageUtilsKt.callStatus(message)).append(", cause already in ");
                     Message var12 = var6.getMessage();

                     String var7 = var14.append(MessageUtilsKt.callStatus(var12)).toString();
                     Log.w("OKIM/CALL", var7.toString());
                  }

                  return true;
               }

               // The service's message is replaced first, then the event is tracked and
               // handleCallStatus runs with the same message.
               var6.setMessage(message);
               CallUtilsKt.trackCallEventAsync(message, "onMessageUpdate", null);
               var6.handleCallStatus(message);
            }

            // A matching message counts as handled even when no service is running.
            return true;
         }
      }
   }
}
