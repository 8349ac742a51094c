package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every builder this manager hands out comes from as, so it can be cast to AppRequestBuilder.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return new AppRequestBuilder<>(a_4, this, resourceClass, b);
    }

    @Override
    public RequestBuilder j() {
        // Builds a Bitmap-typed builder, then applies RequestManager.l through I_2.
        return (AppRequestBuilder) as(Bitmap.class).I_2(RequestManager.l);
    }

    @Override
    public RequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public RequestBuilder load(Uri uri) {
        RequestBuilder builder = k();
        builder.load(uri);
        return (AppRequestBuilder) builder;
    }

    @Override
    public RequestBuilder load(Object model) {
        RequestBuilder builder = k();
        RequestBuilder request = (AppRequestBuilder) builder;
        // Sets F and S directly, matching what AppRequestBuilder.load(Object) does.
        request.F = model;
        request.S = true;
        return (AppRequestBuilder) builder;
    }

    @Override
    public RequestBuilder load(String string) {
        RequestBuilder builder = k();
        builder.load(string);
        return (AppRequestBuilder) builder;
    }

    @Override
    public void r(RequestOptions options) {
        // Options that are not AppRequestOptions are copied into a new AppRequestOptions, so
        // super.r always receives that subtype.
        if (options instanceof AppRequestOptions) {
            super.r(options);
        } else {
            super.r(new AppRequestOptions().apply(options));
        }
    }

    public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // Goes through the Bitmap load overload, so these requests also get its disk-cache
        // options.
        return (AppRequestBuilder) k().load(bitmap);
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder) k().load(resourceId);
    }

    public AppRequestBuilder<Drawable> loadPath(String path) {
        // Same path as load(String).
        RequestBuilder builder = k();
        builder.load(path);
        return (AppRequestBuilder) builder;
    }
}
