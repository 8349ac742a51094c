/*
 * Binds a row showing a user's avatar, nickname and time, followed by either an image preview or
 * the text content, video overlay icons when isVideo is set, and an SVGA animation view. V fills
 * the views from the public fields and attaches click listeners built around this model. g0 loads
 * the sayhi_effect.svga asset into that same view. Both V and the g0 load callback call
 * setupSvgaView, which keeps the last bound userId in the view's tag so the view's state is redone
 * only for a fresh view or a different user. This matters because recycled holders move between
 * rows.
 */
package app.discover.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.util.SvgaHelper;

public abstract class FeedThumbUpModelBase extends e.b.a.t<SayHiViewHolder> {
    public boolean canStartChat;
    public l0.t.c.a<kotlin.Unit> onStartChatClick;
    public l0.t.c.a<kotlin.Unit> onSayHiClick;
    public l0.t.c.a<kotlin.Unit> onItemClick;

    public long userId;

    /**
     * The strings start empty, not null. V calls imagePreviewUrl.length(), so a null there makes
     * binding throw NullPointerException, and an empty value means the text content is shown
     * instead of a preview.
     */
    public String avatarUrl = "";
    public String nickname = "";
    public String timeDesc = "";
    public String content = "";
    public String imagePreviewUrl = "";
    public boolean isVideo;

    /**
     * Epoxy's own onMutation is protected; the controller, in another package, reaches it here
     * (javac picks this overload there, the inherited one inside the class).
     */
    public final void onMutation(Object... unused) {
        onMutation();
    }

    @Override
    public int Y() {
        return 2131558658;
    }

    /**
     * The Object and e.b.a.q overloads (and the bind bridge) only cast to SayHiViewHolder and forward. A holder of any
     * other type throws ClassCastException.
     */
    @Override
    public void V(Object obj) {
        V((SayHiViewHolder) obj);
    }

    @Override
    public void g0(Object obj) {
        g0((SayHiViewHolder) obj);
    }

    @Override
    public void h0(Object obj) {
        SayHiViewHolder holder = (SayHiViewHolder) obj;
        l0.t.d.j.e(holder, "holder");
        holder.getSayhiToChatSvgaImage().e();
    }

    @Override
    public void g0(e.b.a.q qVar) {
        g0((SayHiViewHolder) qVar);
    }

    @Override
    public void h0(e.b.a.q qVar) {
        SayHiViewHolder holder = (SayHiViewHolder) qVar;
        l0.t.d.j.e(holder, "holder");
        holder.getSayhiToChatSvgaImage().e();
    }

    public void V(SayHiViewHolder holder) {
        l0.t.d.j.e(holder, "holder");
        // The avatar is loaded through Glide, center-cropped and corner-rounded, into the same
        // view it was requested for.
        e.f.a.v.j.x1((ImageView) holder.avatarImageView.getValue(holder, SayHiViewHolder.viewProperties[1])).load(this.avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(e.e.a.b.c.a((float) 2))).into((ImageView) holder.avatarImageView.getValue(holder, SayHiViewHolder.viewProperties[1]));
        ((TextView) holder.nicknameTextView.getValue(holder, SayHiViewHolder.viewProperties[2])).setText(this.nickname);
        ((TextView) holder.timeTextView.getValue(holder, SayHiViewHolder.viewProperties[3])).setText(this.timeDesc);
        ImageView imagePreview2 = holder.getImagePreview();
        int noPreview = 0;
        // 0 and 8 are View.VISIBLE and View.GONE. The preview and the content text get opposite
        // tests, so exactly one of them shows; for example, an empty imagePreviewUrl hides the
        // preview and shows the content. The mask and play icon follow isVideo alone.
        imagePreview2.setVisibility((this.imagePreviewUrl.length() > 0) ? 0 : 8);
        ((TextView) holder.contentPreview.getValue(holder, SayHiViewHolder.viewProperties[8])).setVisibility((this.imagePreviewUrl.length() == 0) ? 0 : 8);
        ((ImageView) holder.videoMask.getValue(holder, SayHiViewHolder.viewProperties[6])).setVisibility(this.isVideo ? 0 : 8);
        ((ImageView) holder.videoPlayIcon.getValue(holder, SayHiViewHolder.viewProperties[7])).setVisibility(this.isVideo ? 0 : 8);
        // noPreview repeats the empty test as 1 or 0 to choose which of the two views receives
        // data.
        if (this.imagePreviewUrl.length() <= 0) {
            noPreview = 1;
        }
        // Text-only feeds show their content; others show the image preview
        if (noPreview != 0) {
            ((TextView) holder.contentPreview.getValue(holder, SayHiViewHolder.viewProperties[8])).setText(this.content);
        } else {
            e.f.a.v.j.x1(holder.getImagePreview()).load(this.imagePreviewUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(e.e.a.b.c.a((float) 2))).into(holder.getImagePreview());
        }
        setupSvgaView(holder.getSayhiToChatSvgaImage());
        SVGAImageView sayhiToChatSvgaImage2 = holder.getSayhiToChatSvgaImage();
        if (sayhiToChatSvgaImage2 != null) {
            // Both listeners are replaced on every bind and built around this model, so a recycled
            // view's clicks go with the model bound to it most recently.
            sayhiToChatSvgaImage2.setOnClickListener(new ThumbUpClickListener(sayhiToChatSvgaImage2, true, sayhiToChatSvgaImage2, 500, this));
        }
        View sayHiView = (View) holder.itemView.getValue(holder, SayHiViewHolder.viewProperties[0]);
        if (sayHiView != null) {
            sayHiView.setOnClickListener(new SayHiClickListener(sayHiView, true, sayHiView, 500, this));
        }
    }

    public final void setupSvgaView(SVGAImageView svgaView) {
        Object obj = null;
        // The tag holds the userId of the model last set up on this view; any tag that is not a
        // Long, including no tag at all, counts as no previous user.
        Object tag = svgaView.getTag();
        if (tag instanceof Long) {
            obj = tag;
        }
        Long previousUserId = (Long) obj;
        long currentUserId = this.userId;
        // The tag is overwritten only after the old value is saved, so the next bind compares
        // against this user.
        svgaView.setTag(Long.valueOf(currentUserId));
        svgaView.setLoops(1);
        // i is called when b_3 is false, the view had no user, or the user changed. For example,
        // with tag 42, userId 42 and b_3 true, the call is skipped; with userId 43 it runs with
        // 1.0 if canStartChat is true, otherwise 0.0.
        if (!svgaView.b_3 || previousUserId == null || currentUserId != previousUserId.longValue()) {
            svgaView.i(this.canStartChat ? 1.0 : 0.0, false);
        }
    }

    public void g0(final SayHiViewHolder holder) {
        l0.t.d.j.e(holder, "holder");

        // Applies the loaded effect to the holder's SVGA view, then resets its frame
        final class SayHiEffectCallback extends l0.t.d.k implements l0.t.c.l {
            public SayHiEffectCallback() {
                super(1);
            }

            @Override
            public Object i(Object obj) {
                com.opensource.svgaplayer.SVGAVideoEntity videoItem = (com.opensource.svgaplayer.SVGAVideoEntity) obj;
                // A null entity leaves the view's current video item in place, but setupSvgaView
                // still runs so the tag and state match this model.
                if (videoItem != null) {
                    holder.getSayhiToChatSvgaImage().setVideoItem(videoItem);
                }
                setupSvgaView(holder.getSayhiToChatSvgaImage());
                return kotlin.Unit.INSTANCE;
            }
        }

        String str = "sayhi_effect.svga";
        // A new callback is built on each call; it captures this holder and reads this model's
        // userId and canStartChat when it runs.
        SvgaHelper.loadAsset$default(SvgaHelper.INSTANCE, holder.getSayhiToChatSvgaImage(), str, new SayHiEffectCallback(), null, true, 4);
    }
}
