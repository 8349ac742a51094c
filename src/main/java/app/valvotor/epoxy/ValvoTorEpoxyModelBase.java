/*
 * Binds one video tile from plain public state. It loads the cover, attaches debounced item and
 * delete listeners, and sets the visibility of the delete icon, upload spinner, upload-failed
 * text, play icon and audit text. Upload state is checked before audit state, so an upload in
 * progress or a failed upload hides both audit views.
 */
package app.valvotor.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.github.ybq.android.spinkit.SpinKitView;

import app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ValvoTorEpoxyModelBase extends EpoxyModelWithHolder<ValvoTorHolder> {

    /**
     * A tile that is neither auditing nor audit failed (approved, or new and not yet saved) shows
     * the play icon.
     */
    public boolean auditing;
    public boolean auditPassed;
    public boolean auditFailed;
    /**
     * Starts as a non-null string; setVideoCoverUrl may still store null, which equals and
     * hashCode handle.
     */
    public String videoCoverUrl = "";
    public boolean hideDelete;
    public boolean uploading;
    public boolean uploadFailed;

    /**
     * Read by the click listeners when tapped, not at bind; a null callback makes that tap do
     * nothing beyond the debounce.
     */
    public Function0<Unit> onItemClick;
    public Function0<Unit> onDeleteClick;

    @Override
    public int getDefaultLayout() {
        // Layout resource that Epoxy inflates for this tile.
        return 2131558704;
    }

    @Override
    public void bind(ValvoTorHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reloads videoCoverUrl into the cover view on every bind, scaled with centerInside.
        e.f.a.v.j.x1((ImageView) holder.videoCoverImage.getValue(holder, ValvoTorHolder.properties[1])).load(videoCoverUrl).centerInside().into((ImageView) holder.videoCoverImage.getValue(holder, ValvoTorHolder.properties[1]));
        View videoItem = (View) holder.videoItem.getValue(holder, ValvoTorHolder.properties[0]);
        if (videoItem != null) {
            // Each bind makes new listeners that hold this model, replacing whatever the recycled
            // view carried; both debounce for 500 ms.
            videoItem.setOnClickListener(new VideoItemClickListener(videoItem, true, videoItem, 500L, this));
        }

        ((ImageView) holder.videoDelete.getValue(holder, ValvoTorHolder.properties[4])).setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        // The listener is attached even when hideDelete has hidden the icon; a GONE view takes no
        // taps.
        View videoDelete = (ImageView) holder.videoDelete.getValue(holder, ValvoTorHolder.properties[4]);
        if (videoDelete != null) {
            videoDelete.setOnClickListener(new VideoDeleteClickListener(videoDelete, true, videoDelete, 500L, this));
        }
        ((SpinKitView) holder.uploadingProcess.getValue(holder, ValvoTorHolder.properties[5])).setVisibility(uploading ? View.VISIBLE : View.GONE);
        ((TextView) holder.uploadFailedText.getValue(holder, ValvoTorHolder.properties[6])).setVisibility(uploadFailed ? View.VISIBLE : View.GONE);
        // 既不在上传中也未上传失败时，按审核状态显示播放图标或审核状态文字
        if (!uploading && !uploadFailed) {
            // auditing takes precedence; only auditFailed shows the audit-failed text. Both views
            // are set in every branch, so a recycled view keeps nothing stale.
            if (auditing) {
                holder.getVideoPlayIcon().setVisibility(View.GONE);
                holder.getVideoAuditStatusText().setText(holder.getVideoAuditStatusText().getContext().getString(R.string.auditing));
                holder.getVideoAuditStatusText().setVisibility(View.VISIBLE);
            } else if (auditPassed || !auditFailed) {
                // Example: auditPassed true with auditFailed true still lands here and shows the
                // play icon, because auditPassed wins once auditing is false.
                holder.getVideoPlayIcon().setVisibility(View.VISIBLE);
                holder.getVideoAuditStatusText().setVisibility(View.GONE);
            } else {
                // Reached only with auditing false, auditPassed false and auditFailed true.
                holder.getVideoPlayIcon().setVisibility(View.GONE);
                holder.getVideoAuditStatusText().setText(holder.getVideoAuditStatusText().getContext().getString(R.string.audit_failed));
                holder.getVideoAuditStatusText().setVisibility(View.VISIBLE);
            }
        } else {
            // Example: uploading true with auditing true shows only the spinner, since both audit
            // views are hidden here.
            holder.getVideoPlayIcon().setVisibility(View.GONE);
            holder.getVideoAuditStatusText().setVisibility(View.GONE);
        }
    }

}
