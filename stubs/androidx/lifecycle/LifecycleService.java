// Stand-in for androidx.lifecycle:lifecycle-service's LifecycleService (served only at 2.6.2, not at the 2.4.0 the build pins): a Service that is a LifecycleOwner, moving its lifecycle on create, bind/start and destroy.
package androidx.lifecycle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifecycleService extends Service implements LifecycleOwner {

    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    /** Service callbacks run on the main thread, where the registry must be moved. */
    private void dispatch(Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
    }

    @CallSuper
    @Override
    public void onCreate() {
        dispatch(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @CallSuper
    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        dispatch(Lifecycle.Event.ON_START);
        return null;
    }

    @SuppressWarnings("deprecation")
    @CallSuper
    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        dispatch(Lifecycle.Event.ON_START);
        super.onStart(intent, startId);
    }

    @CallSuper
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        dispatch(Lifecycle.Event.ON_STOP);
        dispatch(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
