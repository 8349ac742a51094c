/*
 * Handles throwables left uncaught on Glide's executor threads. An OutOfMemoryError causes Glide's
 * memory cache to be cleared, and any other throwable is ignored. The clear runs in a coroutine on
 * the main dispatcher because handle may be called off the main thread.
 */
package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class OutOfMemoryHandler implements GlideExecutor.UncaughtThrowableStrategy {
    /**
     * Used to reach the Glide instance when clearing memory.
     */
    public final Context context;

    public OutOfMemoryHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(Throwable throwable) {
        if (throwable instanceof OutOfMemoryError) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        // This method must be called on the main thread.
                        Glide.get(context).clearMemory();
                        return Unit.INSTANCE;
                    });
        }
    }
}
