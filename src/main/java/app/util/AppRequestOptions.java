/*
 * RequestOptions subclass whose option methods return AppRequestOptions, so chains of option calls
 * keep this type. Each override calls the Glide method and casts the result. The cast works
 * because Glide's option methods return this object or, when auto-clone is on, a clone, and a
 * clone keeps the runtime class. AppRequestManager.setRequestOptions turns any other options into
 * an instance of this class through apply. The class is final, so no subclass can change these
 * return types.
 */
package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        // super.transform(transformation) applies it as required (transform(transformation, true)).
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions transforms(Transformation<Bitmap>[] transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies every option set in the argument onto this one, overriding values already here.
        // AppRequestManager uses this on a new, empty instance to convert plain RequestOptions.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions fitCenter() {
        // Scales the image to fit inside the target while keeping its aspect ratio.
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public AppRequestOptions clone() {
        // Goes through super.clone(), so the copy is an AppRequestOptions too.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public AppRequestOptions decode(Class resourceClass) {
        // Sets the class the decoded resource must have, for example Bitmap.class.
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions lock() {
        // Unlike the other overrides, this locks this instance through super and returns it rather
        // than the super result.
        super.lock();
        // Glide rejects changes to locked options, so a caller that needs a changed copy must
        // clone first.
        return this;
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Width and height are in pixels and replace the target's measured size.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(int value) {
        return (AppRequestOptions) super.placeholder(value);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The factor scales the target size. For example, 0.5F with a 400 by 200 target decodes at
        // 200 by 100.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
}
