/*
 * Holds the views of one album grid cell. bind(...) creates read-only delegates for the image and
 * the audit status text. properties supplies the KProperty that each delegate's getValue takes:
 * index 0 for the image, read through getImage, and index 1 for the status text, which callers
 * read directly.
 */
package app.user.detail;

import android.widget.ImageView;

import app.base.epoxy.BaseEpoxyHolder;
import com.mobile.auth.R;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class UserAlbumItemHolder extends BaseEpoxyHolder {
    public static final KProperty[] properties = {
            Reflection.property1(new PropertyReference1Impl(UserAlbumItemHolder.class, "image", "getImage()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(UserAlbumItemHolder.class, "auditStatusText", "getAuditStatusText()Landroid/widget/TextView;", 0))};
    public final ReadOnlyProperty imageView = bind(R.id.image);
    public final ReadOnlyProperty auditStatusTextView = bind(2131361961);

    public final ImageView getImage() {
        return (ImageView) this.imageView.getValue(this, properties[0]);
    }
}
