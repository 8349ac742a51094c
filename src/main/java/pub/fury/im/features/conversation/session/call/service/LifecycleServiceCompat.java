package pub.fury.im.features.conversation.session.call.service;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleService;

/**
 * LifecycleService as RtcFGService extends it. The served lifecycle-service (2.6.2, the one version
 * served) declares its lifecycle as a Kotlin property, while the build's LifecycleOwner (2.4.0)
 * declares getLifecycle() in Java; Kotlin does not see the one implement the other, so the
 * implementation is stated here once, in Java.
 */
public abstract class LifecycleServiceCompat extends LifecycleService {
    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }
}
