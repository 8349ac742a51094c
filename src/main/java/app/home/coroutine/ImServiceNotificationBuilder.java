package app.home.coroutine;

import android.app.Notification;
import android.app.PendingIntent;

import com.example.app.util.notification.NotificationChannels;
import lib.core.im.location.service.ServiceContext;
import lib.core.platform.intent.IntentProvider;
import lib.core.platform.intent.IntentProviderHolder;

public final class ImServiceNotificationBuilder extends l0.t.d.k implements l0.t.c.l {
  public final ServiceContext context;

  @Override
  public final Object i(Object value) {
    androidx.core.app.NotificationChannelCompat chan = (androidx.core.app.NotificationChannelCompat)value;
    l0.t.d.j.e(chan, "$receiver");
    NotificationChannels channels = NotificationChannels.instance;
    ServiceContext serviceContext = this.context;
    l0.t.d.j.e(serviceContext, "context");
    l0.t.d.j.e(chan, "channel");
    IntentProvider provider;
    // Without an IntentProvider no notification is built; that branch ends in a throw.
    if ((provider = IntentProviderHolder.instance) != null) {
       PendingIntent pendingIntent = PendingIntent.getActivity(serviceContext, 0, provider.getIntent(), 134217728);
       androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(serviceContext, chan.getId());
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
      // A new Notification is built on every call; nothing is cached.
      return notification;
    } else {
      l0.t.d.j.l("provider");
      throw null;
    }
  }

  public ImServiceNotificationBuilder(ServiceContext serviceContext) {
    super(1);
    this.context = serviceContext;
  }
}
