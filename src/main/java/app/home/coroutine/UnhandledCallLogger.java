/*
 * Call message handler that never claims a message: handle() returns false for every input. Only
 * when DebugFlags.callDebug is set does it log the remote user id, message id, id and call status
 * under the OKIM/CALL tag.
 */
package app.home.coroutine;

import android.content.Context;
import android.util.Log;

import app.debug.DebugFlags;
import app.call.session.CallMessageHandler;
import app.im.domain.entity.Message;
import app.chat.message.MessageUtilsKt;

public final class UnhandledCallLogger implements CallMessageHandler {
  @Override
  public boolean handle(Context context, Message message) {
    l0.t.d.j.e(context, "context");
    l0.t.d.j.e(message, "message");
    if (DebugFlags.callDebug) {
      String text = new StringBuilder("unhandled call message from chat with ").append(MessageUtilsKt.remoteEntityUser(message).userId).append(" which mId=").append(message.getMessageId()).append(" pid:").append(message.getId()).append(" status=").append(MessageUtilsKt.callStatus(message)).toString();
      if (text != null) {
        Log.w("OKIM/CALL", text.toString());
      }
    }
    return false;
  }
}
