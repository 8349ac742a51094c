/*
 * View holder for a feed post row. Its a method looks up nine child views in the item view by id
 * and keeps them in public fields, which FeedItemModel then fills with data and click listeners.
 * The fields stay null until a has run, and FeedItemModel checks each one before use.
 */
package app.epoxy.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;
import com.alreria.android.widget.SimpleUserInfoTagsView;
import com.alreria.android.widget.nine.NineGridView;

public final class FeedItemHolder extends e.b.a.q {
    public ImageView avatarImageView;
    public TextView contentText;
    public TextView nicknameText;
    public TextView timeAndViewCounts;
    public ImageView thumbUpIcon;
    public TextView thumbStatus;
    public NineGridView imageFlow;
    public View thumbUpContainer;
    public SimpleUserInfoTagsView simpleUserInfoTags;

    /**
     * Returns the avatar view and never returns null: when a has not set the field, this path ends
     * in a throw instead.
     */
    public final ImageView getAvatarImageView() {
        ImageView imageView = this.avatarImageView;
        if (imageView == null) {
            l0.t.d.j.l("avatarImageView");
            throw null;
        }
        return imageView;
    }

    @Override
    public void a(View itemView) {
        l0.t.d.j.e(itemView, "itemView");
        // Each lookup is cast to its field's widget type; a layout whose view under one of these
        // ids has a different type makes the cast throw ClassCastException.
        View  rootView = itemView;

        //设置内容，用户名，头像，点赞时间，标记相关的信息
        View findViewById = rootView.findViewById(R.id.content);
        l0.t.d.j.d(findViewById, "itemView.findViewById(R.id.content)");
        this.contentText = (TextView) findViewById;
        View findViewById2 = rootView.findViewById(R.id.username);
        l0.t.d.j.d(findViewById2, "itemView.findViewById(R.id.username)");
        this.nicknameText = (TextView) findViewById2;
        View findViewById3 = rootView.findViewById(R.id.avatar);
        l0.t.d.j.d(findViewById3, "itemView.findViewById(R.id.avatar)");
        this.avatarImageView = (ImageView) findViewById3;
        View findViewById4 = rootView.findViewById(R.id.imageFlow);
        l0.t.d.j.d(findViewById4, "itemView.findViewById(R.id.imageFlow)");
        this.imageFlow = (NineGridView) findViewById4;
        View findViewById5 = rootView.findViewById(R.id.thumbStatus);
        l0.t.d.j.d(findViewById5, "itemView.findViewById(R.id.thumbStatus)");
        this.thumbStatus = (TextView) findViewById5;
        View findViewById6 = rootView.findViewById(R.id.thumbUpIcon);
        l0.t.d.j.d(findViewById6, "itemView.findViewById(R.id.thumbUpIcon)");
        this.thumbUpIcon = (ImageView) findViewById6;
        View findViewById7 = rootView.findViewById(R.id.timeAndViewCountsText);
        l0.t.d.j.d(findViewById7, "itemView.findViewById(R.id.timeAndViewCountsText)");
        this.timeAndViewCounts = (TextView) findViewById7;
        View findViewById8 = rootView.findViewById(R.id.thumbUpContainer);
        l0.t.d.j.d(findViewById8, "itemView.findViewById(R.id.thumbUpContainer)");
        // The thumb-up container is kept as a plain View, so any view type works; FeedItemModel
        // only sets a click listener on it.
        this.thumbUpContainer = findViewById8;
        View findViewById9 = rootView.findViewById(R.id.simpleInfoTags);
        l0.t.d.j.d(findViewById9, "itemView.findViewById(R.id.simpleInfoTags)");
        this.simpleUserInfoTags = (SimpleUserInfoTagsView) findViewById9;
    }
}
