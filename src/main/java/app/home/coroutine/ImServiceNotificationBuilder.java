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
    c0.h.e.f chan = (c0.h.e.f)value;
    l0.t.d.j.e(chan, "$receiver");
    NotificationChannels channels = NotificationChannels.instance;
    ServiceContext serviceContext = this.context;
    l0.t.d.j.e(serviceContext, "context");
    l0.t.d.j.e(chan, "channel");
    IntentProvider provider;
    // Without an IntentProvider no notification is built; that branch ends in a throw.
    if ((provider = IntentProviderHolder.instance) != null) {
       PendingIntent pendingIntent = PendingIntent.getActivity(serviceContext, 0, provider.getIntent(), 134217728);
       c0.h.e.k builder = new c0.h.e.k(serviceContext, chan.a);
      builder.e(2, true);
      int icon = c0.w.z.R();
      builder.y.icon = icon;
      builder.d("IM服务");
      // Settings are applied to the builder before a() is called, so they all reach the built
      // notification.
      builder.j = 1;
      builder.p = "msg";
      builder.z = true;
      builder.g = pendingIntent;
       Notification notification = builder.a();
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
