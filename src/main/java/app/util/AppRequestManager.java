/*
 * Glide request manager that hands out AppRequestBuilder instances instead of plain RequestBuilder
 * ones. The override of as is where builders are made, and asBitmap, asDrawable and each load
 * method here reach it, which is why their casts hold. Each load overload first picks Drawable as
 * the resource type and then sets the model on that new builder, so every call returns a fresh
 * builder.
 */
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

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Creates a new builder on every call, sharing this manager's glide and context.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // Builds a Bitmap-typed builder through as, then applies the Bitmap decode options.
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Uri uri) {
        RequestBuilder builder = asDrawable();
        builder.load(uri);
        // The Uri load returns this builder, so the builder returned here is the same object the
        // model was set on.
        return (AppRequestBuilder) builder;
    }

    @Override
    public RequestBuilder load(Object model) {
        RequestBuilder builder = asDrawable();
        RequestBuilder request = (AppRequestBuilder) builder;
        // Sets the model the way AppRequestBuilder.load(Object) does.
        request.load(model);
        return (AppRequestBuilder) builder;
    }

    @Override
    public RequestBuilder load(String string) {
        RequestBuilder builder = asDrawable();
        builder.load(string);
        return (AppRequestBuilder) builder;
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options that are not AppRequestOptions are copied into a new AppRequestOptions, so
        // super.setRequestOptions always receives that subtype.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

    public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // Unlike loadPath, this returns the result of load, which for a Bitmap also carries disk
        // cache strategy NONE.
        return (AppRequestBuilder) asDrawable().load(bitmap);
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        // The result is whatever AppRequestBuilder.load(Integer) returns for the new Drawable
        // builder.
        return (AppRequestBuilder) asDrawable().load(resourceId);
    }

    public AppRequestBuilder<Drawable> loadPath(String path) {
        RequestBuilder builder = asDrawable();
        builder.load(path);
        return (AppRequestBuilder) builder;
    }
}
