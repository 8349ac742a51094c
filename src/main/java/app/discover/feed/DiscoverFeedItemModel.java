/*
 * Holds the views of one feed row as public fields, filled by a(View), which looks each one up by
 * its resource id in the given row view. Binding code reads these fields afterwards, so a must run
 * on the inflated row first; until then every field is null.
 */
package app.discover.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.widget.nine.NineGridView;
import com.mobile.auth.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The views of one image row of the discover feed (DiscoverFeedBase binds them): the same author,
 * text, time and thumb-up views as the video row, with the photos in a nine-grid.
 */
public final class DiscoverFeedItemModel extends e.b.a.q {
    public TextView contentText;
    public TextView usernameText;
    public ImageView avatarImageView;
    public TextView thumbUpCountText;
    public ImageView thumbUpIcon;
    public View thumbUpContainer;
    public TextView releaseTimeAndViewCount;
    public ImageView authIconImage;
    public ImageView realNameAuthImage;
    public ImageView vipIconImage;
    public SVGAImageView sayhiBtn;
    public View moreButton;
    public ImageView sexIconImage;
    public TextView basicInfoText;
    public NineGridView imageGrid;

    @Override
    public void a(View itemView) {
        // findViewById gives null for an id the layout lacks, and nothing here checks, so a row
        // layout without one of these ids leaves that field null for the binder.
        contentText = itemView.findViewById(R.id.content);
        usernameText = itemView.findViewById(R.id.username);
        avatarImageView = itemView.findViewById(R.id.avatar);
        thumbUpCountText = itemView.findViewById(R.id.thumbUpCount);
        thumbUpIcon = itemView.findViewById(R.id.thumbUpIcon);
        thumbUpContainer = itemView.findViewById(R.id.thumbUpContainer);
        // One text view carries both the release time and the view count, as its id shows.
        releaseTimeAndViewCount = itemView.findViewById(R.id.timeAndViewCountsText);
        authIconImage = itemView.findViewById(R.id.authIconImage);
        realNameAuthImage = itemView.findViewById(R.id.realNameAuthImage);
        vipIconImage = itemView.findViewById(R.id.vipIconImage);
        // Typed as an SVGAImageView, so the greeting button can play an SVGA animation.
        sayhiBtn = itemView.findViewById(R.id.sayhiToChatSvgaImage);
        moreButton = itemView.findViewById(R.id.more);
        sexIconImage = itemView.findViewById(R.id.sexIconImage);
        basicInfoText = itemView.findViewById(R.id.basicInfoTextView);
        imageGrid = itemView.findViewById(R.id.imageGrid);
    }
}
