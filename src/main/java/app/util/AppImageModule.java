package app.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Throwables that escape Glide's source and disk-cache threads go to
 * OutOfMemoryHandler. Glide finds it through com.bumptech.glide.GeneratedAppGlideModuleImpl, which
 * also makes every request manager an AppRequestManager, so the builders callers cast to
 * AppRequestBuilder are ones.
 */
@GlideModule
public final class AppImageModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        OutOfMemoryHandler handler = new OutOfMemoryHandler(context);
        builder.setSourceExecutor(GlideExecutor.newSourceBuilder().setUncaughtThrowableStrategy(handler).build());
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheBuilder().setUncaughtThrowableStrategy(handler).build());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app lists no Glide modules in its manifest.
        return false;
    }
}
