/*
 * Holds the seven views of a video tile as read-only delegates bound to view ids. Each getValue
 * call passes the KProperty at the matching index of properties, and ValvoTorEpoxyModelBase
 * indexes that array by position. The order must therefore stay in step with the fields and their
 * callers: videoItem 0, cover 1, play icon 2, audit text 3, delete 4, spinner 5, upload-failed
 * text 6.
 */
package app.valvotor.epoxy;

import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.base.epoxy.BaseEpoxyHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ValvoTorHolder extends BaseEpoxyHolder {
    /**
     * Each delegate is created together with the holder, one for each view id in the tile layout.
     */
    public final ReadOnlyProperty videoItem = bind(R.id.item_video);
    public final ReadOnlyProperty videoCoverImage = bind(R.id.iv_video_cover);
    public final ReadOnlyProperty videoPlayIcon = bind(R.id.iv_video_play_button);
    public final ReadOnlyProperty videoAuditStatusText = bind(R.id.tv_audit_status);
    public final ReadOnlyProperty videoDelete = bind(R.id.iv_video_delete);
    public final ReadOnlyProperty uploadingProcess = bind(R.id.spin_kit_uploading);
    public final ReadOnlyProperty uploadFailedText = bind(R.id.tv_upload_failed);

    /**
     * Adding an entry anywhere but the end shifts the indexes that are hard-coded in bind and in
     * the getters below.
     */
    public static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "videoItem",
                    "getVideoItem()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "videoCoverImage",
                    "getVideoCoverImage()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "videoPlayIcon",
                    "getVideoPlayIcon()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "videoAuditStatusText",
                    "getVideoAuditStatusText()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "videoDelete",
                    "getVideoDelete()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "uploadingProcess",
                    "getUploadingProcess()Lcom/github/ybq/android/spinkit/SpinKitView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ValvoTorHolder.class,
                    "uploadFailedText",
                    "getUploadFailedText()Landroid/widget/TextView;", 0))
    };

    /**
     * Typed shortcuts for the two views that bind sets in every audit branch; the casts fail if
     * the ids name views of other types.
     */
    public final ImageView getVideoPlayIcon() {
        return (ImageView) this.videoPlayIcon.getValue(this, properties[2]);
    }

    public final TextView getVideoAuditStatusText() {
        return (TextView) this.videoAuditStatusText.getValue(this, properties[3]);
    }
}
