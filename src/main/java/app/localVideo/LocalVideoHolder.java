/*
 * Holds the views of one local-video list cell: delegated properties for the thumbnail, the size
 * text and the duration text, plus the root item view kept when Epoxy binds the holder.
 * LocalVideoModel reads each delegate with the matching delegatedProperties entry, so index 0 must
 * stay thumbImg, 1 sizeTv and 2 durationTv.
 */
package app.localVideo;

import android.view.View;

import app.base.epoxy.BaseEpoxyHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LocalVideoHolder extends BaseEpoxyHolder {public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(LocalVideoHolder.class, "thumbImg", "getThumbImg()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(LocalVideoHolder.class, "sizeTv", "getSizeTv()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(LocalVideoHolder.class, "durationTv", "getDurationTv()Landroid/widget/TextView;", 0))};
    public final ReadOnlyProperty durationTv$delegate = bind(2131362276);
    /**
     * Stays null until a(View) (Epoxy's bindView) runs; LocalVideoModel throws if it binds before then.
     */
    public View item;
    public final ReadOnlyProperty sizeTv$delegate = bind(2131363098);
    public final ReadOnlyProperty thumbImg$delegate = bind(2131363210);

    @Override
    public void a(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        // Runs the base holder's binding before keeping the view for LocalVideoModel.
        super.a(view);
        this.item = view;
    }
}
