/*
 * Builds a notification for the context given at construction: i() takes a channel, makes a
 * PendingIntent that opens MainActivity as the launcher entry, and sets it on an ongoing, silent
 * NotificationCompat.Builder keyed to the channel's id before returning build().
 */
package app.home.coroutine;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alreria.android.pages.home.MainActivity;

public final class ImServiceNotificationBuilder extends l0.t.d.k<Notification> implements l0.t.c.l<androidx.core.app.NotificationChannelCompat, Notification> {
  public final Context context;

  @Override
  public final Notification i(androidx.core.app.NotificationChannelCompat chan) {
    l0.t.d.j.e(chan, "$receiver");
    Context serviceContext = this.context;
    l0.t.d.j.e(serviceContext, "context");
    l0.t.d.j.e(chan, "channel");
    // A tap brings the app's task to the front (the launcher intent of MainActivity).
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setClass(serviceContext, MainActivity.class);
    // NEW_TASK is required when starting an activity from a context that is not an activity, such
    // as a service.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and replaces
    // its extras; FLAG_IMMUTABLE stops other senders from filling in the intent.
    PendingIntent pendingIntent = PendingIntent.getActivity(serviceContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // The channel id ties the notification to that channel's importance and sound settings.
    androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(serviceContext, chan.getId());
    // Ongoing notifications cannot be swiped away by the user.
    builder.setOngoing(true);
    int icon = c0.w.z.R();
    builder.setSmallIcon(icon);
    builder.setContentTitle("IM服务");
    // Settings are applied to the builder before build() is called, so they all reach the built
    // notification.
    builder.setPriority(1);
    builder.setCategory("msg");
    builder.setSilent(true);
    builder.setContentIntent(pendingIntent);
    Notification notification = builder.build();
    l0.t.d.j.d(notification, "NotificationCompat.Build…nt(intent)\n      .build()");
    return notification;
  }

  public ImServiceNotificationBuilder(Context serviceContext) {
    super(1);
    this.context = serviceContext;
  }
}
