package app.db.service;

import android.util.Log;

import app.debug.DebugFlags;
import app.client.im.config.AppConfig;

import app.util.AppUtilsKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import pub.fury.im.db.IMDB;

/**
 * Base for database services. onCreate and onDestroy only log, and only when DebugFlags.enabled is
 * set, so subclasses that need setup or teardown must do it themselves.
 */
public abstract class ImDbService implements CoroutineScope {
    public final CoroutineScope scope;

    {
        // reading the instance makes sure AppConfig is initialised before its context is used
        AppConfig config = AppConfig.INSTANCE;
        // Built once per instance from AppConfig.scopeContext. getCoroutineContext hands back this
        // scope's context, so coroutines launched on the service run there.
        scope = AppUtilsKt.createCoroutineScope(AppConfig.scopeContext);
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

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
