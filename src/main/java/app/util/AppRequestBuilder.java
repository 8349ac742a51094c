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

import java.util.ArrayList;

/**
 * AppRequestManager.as creates these builders. The overrides mostly recast super results so
 * chained calls keep this type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                             Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions A(boolean flag) {
        return (AppRequestBuilder) super.A(flag);
    }

    @Override
    public BaseRequestOptions B(Transformation transformation) {
        return (AppRequestBuilder) transform(transformation, true);
    }

    @Override
    public BaseRequestOptions F(Transformation[] transformations) {
        return (AppRequestBuilder) super.F(transformations);
    }

    @Override
    public BaseRequestOptions G(boolean flag) {
        return (AppRequestBuilder) super.G(flag);
    }

    @Override
    public RequestBuilder H(RequestListener listener) {
        // A null listener is ignored. G is created on the first add, and each later call appends,
        // so listeners accumulate rather than replace.
        if (listener != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder I_2(BaseRequestOptions options) {
        return (AppRequestBuilder) super.I_2(options);
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        F = bitmap;
        S = true;
        // Only the Bitmap overload also applies options from
        // diskCacheStrategyOf(DiskCacheStrategy.a_4) through I_2.
        return (AppRequestBuilder) I_2(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4));
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // The Uri, Object and String overloads set F and S the same way and return this with no
        // extra options. Keep them matching.
        F = uri;
        S = true;
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        // The Integer overload is the only load that defers to super.
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        F = model;
        S = true;
        return this;
    }

    @Override
    public RequestBuilder load(String string) {
        F = string;
        S = true;
        return this;
    }

    @Override
    public RequestBuilder V(RequestBuilder builder) {
        // Stores the given builder in H and returns this.
        H = builder;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    public AppRequestBuilder<TranscodeType> scaleOnlyTransform() {
        // Sets y on whatever D returns and casts that object back, so D must return this builder
        // type.
        BaseRequestOptions options = D(DownsampleStrategy.a, new com.bumptech.glide.load.resource.bitmap.FitCenter());
        options.y = true;
        return (AppRequestBuilder) options;
    }

    public AppRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        // Typed variant of sizeMultiplier that returns AppRequestBuilder directly.
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions options) {
        // Goes through I_2, like the I_2 override, so both entry points behave alike.
        return (AppRequestBuilder) super.I_2(options);
    }

    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // The bounds are inclusive: 0 and 1 pass, while -0.1 or 1.5 throw. NaN fails both
        // comparisons and is stored as is.
        if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        I = sizeMultiplier;
        return this;
    }

    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // Varargs form delegates to F with the same array.
        return (AppRequestBuilder) super.F(transformations);
    }

    @Override
    public BaseRequestOptions g_4() {
        // Returns clone(), so the result is an AppRequestBuilder from super.clone.
        return clone();
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public BaseRequestOptions p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public BaseRequestOptions q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public BaseRequestOptions u(int value) {
        return (AppRequestBuilder) super.u(value);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key signature) {
        return (AppRequestBuilder) super.signature(signature);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }
}
