package app.db.service;

import android.util.Log;

import app.debug.DebugFlags;
import app.im.client.ImDispatchers;

import app.util.AppUtilsKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import pub.fury.im.db.IMDB;

/**
 * Base for database services. onCreate and onDestroy only log, and only when DebugFlags.enabled is
 * set, so subclasses that need setup or teardown must do it themselves.
 */
public abstract class ImDbService implements CoroutineScope, DbService {
    public final CoroutineScope scope;

    {
        // Built once per instance from ImDispatchers.background. getCoroutineContext hands back this
        // scope's context, so coroutines launched on the service run there.
        scope = AppUtilsKt.createCoroutineScope(ImDispatchers.getBackground());
    }

    public void onCreate(IMDB imdb) {
        if (DebugFlags.enabled) {
            String message = "im db service " + this.getClass().getSimpleName() + " create";
            if (message != null) Log.v("OKIM/DBS", message.toString());
        }
    }

    public void onDestroy() {
        if (DebugFlags.enabled) {
            String message = "im db service " + this.getClass().getSimpleName() + " destroy";
            if (message != null) Log.v("OKIM/DBS", message.toString());
        }
    }

    /** The store closes: the service tears down (onDestroy) and its jobs stop. */
    @Override
    public void release() {
        onDestroy();
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
