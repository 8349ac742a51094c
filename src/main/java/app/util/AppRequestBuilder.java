/*
 * Wraps Glide's RequestBuilder so that each chained option call returns this subclass type, which
 * lets callers keep chaining the app's own methods without casts. Nearly every override calls the
 * Glide method and casts the result. The cast holds because Glide returns either this builder or a
 * clone of it, and a clone keeps the runtime class. AppRequestManager.as creates these builders
 * and passes itself in as the request manager.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Arguments go straight to Glide's constructor. The transcode class fixes the resource type
     * this builder delivers, such as Drawable or Bitmap.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                             Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (AppRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>[] transformations) {
        return (AppRequestBuilder) super.transforms(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, the request is served only from cache, and it fails instead of fetching the
        // source when nothing is cached.
        return (AppRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        // A null listener is ignored. The list is created on the first add, and each later call appends,
        // so listeners accumulate rather than replace.
        if (listener != null) {
            super.addListener(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        // Merges the given options into this builder's options. Values set in the argument
        // override values already set here.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        super.load((Object) bitmap);
        // Only the Bitmap overload also applies options from
        // diskCacheStrategyOf(DiskCacheStrategy.NONE) through apply.
        return (AppRequestBuilder) apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // The Uri, Object and String overloads set the model the same way and return this with no
        // extra options. Keep them matching.
        super.load((Object) uri);
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        // Unlike the Uri, Object and String overloads, this returns the cast super result rather
        // than this.
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public RequestBuilder load(String string) {
        super.load((Object) string);
        return this;
    }

    @Override
    public RequestBuilder thumbnail(RequestBuilder builder) {
        // Stores the given builder as the thumbnail request and returns this.
        super.thumbnail(builder);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder) super.circleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Options set on the copy do not change this builder, so a shared base builder can be
        // cloned before it is changed.
        return (AppRequestBuilder) super.clone();
    }

    public AppRequestBuilder<TranscodeType> scaleOnlyTransform() {
        // fitCenter marks the request scale-only and returns this builder (a clone when auto-clone
        // is on), which is cast back to this builder type.
        BaseRequestOptions options = fitCenter();
        return (AppRequestBuilder) options;
    }

    /**
     * Same effect as sizeMultiplier under another name. Both call the same super method.
     */
    public AppRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Loads a thumbnail at the given fraction of the main request's size, for example 0.25F for a
     * quarter. Values outside 0 to 1 are rejected here before Glide sees them. Returns this rather
     * than the super result.
     */
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        super.thumbnail(sizeMultiplier);
        return this;
    }

    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // Varargs form delegates to super.transform with the same array.
        return (AppRequestBuilder) super.transform(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // NONE, for example, caches nothing on disk, which is what load(Bitmap) applies.
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder) super.centerInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontTransform() {
        return (AppRequestBuilder) super.dontTransform();
    }

    /**
     * Sets a fixed target size in pixels. For example, override(200, 100) decodes for a 200 by 100
     * target instead of the view's measured size.
     */
    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int value) {
        // The int is a drawable resource id that is shown while the load runs.
        return (AppRequestBuilder) super.placeholder(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppRequestBuilder) super.signature(signature);
    }

    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size by the factor. withSizeMultiplier shares this super call.
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }
}
