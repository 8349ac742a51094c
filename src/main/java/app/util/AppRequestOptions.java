package app.util;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Most overrides cast the super result to AppRequestOptions so chained calls keep this type. A
 * ClassCastException follows if super returns a different object type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public BaseRequestOptions A(boolean flag) {
        return (AppRequestOptions) super.A(flag);
    }

    @Override
    public BaseRequestOptions B(Transformation transformation) {
        // Calls transform(transformation, true) directly instead of super.B.
        return (AppRequestOptions) transform(transformation, true);
    }

    @Override
    public BaseRequestOptions F(Transformation[] transformations) {
        return (AppRequestOptions) super.F(transformations);
    }

    @Override
    public BaseRequestOptions G(boolean flag) {
        return (AppRequestOptions) super.G(flag);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        // AppRequestManager.r relies on this returning AppRequestOptions when it wraps plain
        // options.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // Both clone and g_4 go through super.g_4(). Change them together.
        return (AppRequestOptions) super.g_4();
    }

    @Override
    public BaseRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public BaseRequestOptions e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public BaseRequestOptions g_4() {
        return (AppRequestOptions) super.g_4();
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions m() {
        // Unlike the other overrides, this sets t on this instance and returns it without calling
        // super.
        t = true;
        return this;
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public BaseRequestOptions q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions u(int value) {
        return (AppRequestOptions) super.u(value);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
}
