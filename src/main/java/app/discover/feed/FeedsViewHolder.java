/*
 * Holds the widgets of one feed row: an avatar, name and badge icons, content text, release time
 * with view count, a thumb-up count and icon with their container, a more button, a say-hi SVGA
 * image and a video grid. Method a looks up each widget by id in the given row view and stores it
 * in a public field, so the fields stay null until a has run. The three getters hand back a bound
 * field and never return normally while it is still null.
 */
package app.discover.feed;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;
import com.opensource.svgaplayer.SVGAImageView;

import l0.t.d.j;

public final class FeedsViewHolder extends e.b.a.q {
    public ImageView authIconImage;
    public ImageView avatarImageView;
    public TextView basicInfoText;
    public TextView contentText;
    public Button moreButton;
    public ImageView realNameAuthImage;
    public TextView releaseTimeAndViewCount;
    /**
     * Typed as SVGAImageView from the svgaplayer library rather than as a plain ImageView.
     */
    public SVGAImageView sayhiBtn;
    public ImageView sexIconImage;
    /**
     * Kept as a plain View, the only binding with no cast, so any view type in the layout works
     * for it.
     */
    public View thumbUpContainer;
    public TextView thumbUpCountText;
    public ImageView thumbUpIcon;
    public TextView usernameText;
    public ImageView vipIconImage;
    public GridView videoGrid;

    /**
     * Every id must exist in the row's layout with the widget type named by its cast. A view of
     * another type makes the cast throw ClassCastException, and the fields bound before that point
     * stay set.
     */
    @Override
    public void a(View view) {
        j.e(view, "itemView");
        View contentView = view.findViewById(R.id.content);
        j.d(contentView, "itemView.findViewById(R.id.content)");
        this.contentText = (TextView) contentView;
        View usernameView = view.findViewById(R.id.username);
        j.d(usernameView, "itemView.findViewById(R.id.username)");
        this.usernameText = (TextView) usernameView;
        View avatarView = view.findViewById(R.id.avatar);
        j.d(avatarView, "itemView.findViewById(R.id.avatar)");
        this.avatarImageView = (ImageView) avatarView;
        View thumbUpCountView = view.findViewById(R.id.thumbUpCount);
        j.d(thumbUpCountView, "itemView.findViewById(R.id.thumbUpCount)");
        this.thumbUpCountText = (TextView) thumbUpCountView;
        View thumbUpIconView = view.findViewById(R.id.thumbUpIcon);
        j.d(thumbUpIconView, "itemView.findViewById(R.id.thumbUpIcon)");
        this.thumbUpIcon = (ImageView) thumbUpIconView;
        View timeAndViewCountsView = view.findViewById(R.id.timeAndViewCountsText);
        j.d(timeAndViewCountsView, "itemView.findViewById(R.id.timeAndViewCountsText)");
        this.releaseTimeAndViewCount = (TextView) timeAndViewCountsView;
        View authIconView = view.findViewById(R.id.authIconImage);
        j.d(authIconView, "itemView.findViewById(R.id.authIconImage)");
        this.authIconImage = (ImageView) authIconView;
        View realNameAuthView = view.findViewById(R.id.realNameAuthImage);
        j.d(realNameAuthView, "itemView.findViewById(R.id.realNameAuthImage)");
        this.realNameAuthImage = (ImageView) realNameAuthView;
        View vipIconView = view.findViewById(R.id.vipIconImage);
        j.d(vipIconView, "itemView.findViewById(R.id.vipIconImage)");
        this.vipIconImage = (ImageView) vipIconView;
        View sayhiView = view.findViewById(R.id.sayhiToChatSvgaImage);
        j.d(sayhiView, "itemView.findViewById(R.id.sayhiToChatSvgaImage)");
        this.sayhiBtn = (SVGAImageView) sayhiView;
        View moreView = view.findViewById(R.id.more);
        j.d(moreView, "itemView.findViewById(R.id.more)");
        this.moreButton = (Button) moreView;
        View sexIconView = view.findViewById(R.id.sexIconImage);
        j.d(sexIconView, "itemView.findViewById(R.id.sexIconImage)");
        this.sexIconImage = (ImageView) sexIconView;
        View basicInfoView = view.findViewById(R.id.basicInfoTextView);
        j.d(basicInfoView, "itemView.findViewById(R.id.basicInfoTextView)");
        this.basicInfoText = (TextView) basicInfoView;
        View thumbUpContainerView = view.findViewById(R.id.thumbUpContainer);
        j.d(thumbUpContainerView, "itemView.findViewById(R.id.thumbUpContainer)");
        this.thumbUpContainer = thumbUpContainerView;
        View videoGridView = view.findViewById(R.id.videoGrid);
        j.d(videoGridView, "itemView.findViewById(R.id.videoGrid)");
        this.videoGrid = (GridView) videoGridView;
    }

    /**
     * Returns the bound avatar view. When a has not run, control reaches j.l and then throw null,
     * so the call ends in an exception either way.
     */
    public final ImageView getAvatarImageView() {
        ImageView imageView = this.avatarImageView;
        if (imageView != null) {
            return imageView;
        }
        j.l("avatarImageView");
        throw null;
    }

    /**
     * Same guarded read as getAvatarImageView, for the release time and view count text.
     */
    public final TextView getReleaseTimeAndViewCount() {
        TextView textView = this.releaseTimeAndViewCount;
        if (textView != null) {
            return textView;
        }
        j.l("releaseTimeAndViewCount");
        throw null;
    }

    /**
     * Same guarded read for the say-hi image. The field name passed to j.l differs for each
     * getter.
     */
    public final SVGAImageView getSayhiBtn() {
        SVGAImageView svgaImageView = this.sayhiBtn;
        if (svgaImageView != null) {
            return svgaImageView;
        }
        j.l("sayhiBtn");
        throw null;
    }
}
