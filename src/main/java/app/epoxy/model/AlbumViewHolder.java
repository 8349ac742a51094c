/*
 * Holds the image view of one album cell. getImage reads it from a read-only property delegate
 * created for R.id.image, passing the matching property metadata.
 */
package app.epoxy.model;

import android.widget.ImageView;

import com.mobile.auth.R;

import app.base.epoxy.BaseEpoxyHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A Holder is used to keep references to the corresponding view
 * 每张图片一个ViewHolder, 使用时直接通过id绑定到 AlbumViewHolder中
 */
public final class AlbumViewHolder extends BaseEpoxyHolder {
    /**
     * Index 0 describes the image property, and getImage passes it to the delegate.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AlbumViewHolder.class, "image", "getImage()Landroid/widget/ImageView;", 0))};
    public final ReadOnlyProperty imageDelegate = bind(R.id.image);

    public final ImageView getImage() {
        return (ImageView) this.imageDelegate.getValue(this, $$delegatedProperties[0]);
    }
}
