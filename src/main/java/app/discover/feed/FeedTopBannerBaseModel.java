/*
 * Fills a ViewFlipper with one child image per banner item: each bind clears the flipper, inflates
 * a child per item, loads its image and attaches a click listener. Flipping starts only when there
 * is more than one item. The callers set items and onItemClick before binding. OnClick reads
 * onItemClick at click time rather than copying it. Both h0 overloads stop the flipper on the
 * holder they are given.
 */
package app.discover.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.R;
import app.util.AppUtilsKt;
import app.util.FeedItem;

import java.util.List;

public abstract class FeedTopBannerBaseModel extends e.b.a.t<FeedTopBannerViewHolder> {
    public List<FeedItem> items;
    public l0.t.c.l<? super FeedItem, kotlin.Unit> onItemClick;

    public void V(FeedTopBannerViewHolder feedTopBannerViewHolder) {
        l0.t.d.j.e(feedTopBannerViewHolder, "holder");
        // Clearing the flipper first stops a rebind into a recycled holder from stacking children
        // from the last bind. Stopping it leaves an empty or one-item banner still.
        feedTopBannerViewHolder.getViewFlipper().removeAllViews();
        feedTopBannerViewHolder.getViewFlipper().stopFlipping();
        List list = this.items;
        // Without items the whole banner area is hidden.
        if (list == null || list.isEmpty()) {
            ((View) feedTopBannerViewHolder.item$delegate.getValue(feedTopBannerViewHolder, FeedTopBannerViewHolder.PROPERTIES[0])).setVisibility(8);
            ((View) feedTopBannerViewHolder.rectangle$delegate.getValue(feedTopBannerViewHolder, FeedTopBannerViewHolder.PROPERTIES[1])).setVisibility(8);
            return;
        }
        ((View) feedTopBannerViewHolder.item$delegate.getValue(feedTopBannerViewHolder, FeedTopBannerViewHolder.PROPERTIES[0])).setVisibility(0);
        ((View) feedTopBannerViewHolder.rectangle$delegate.getValue(feedTopBannerViewHolder, FeedTopBannerViewHolder.PROPERTIES[1])).setVisibility(0);
        int i = 0;
        for (Object next : list) {
            int i2 = i + 1;
            // The index goes negative only after int overflow past Integer.MAX_VALUE items, and
            // that case throws.
            if (i >= 0) {
                final FeedItem feedItem = (FeedItem) next;
                // The child is inflated with no parent and added to the flipper on the next line.
                View inflate = LayoutInflater.from(feedTopBannerViewHolder.getViewFlipper().getContext()).inflate(R.layout.page_feed_top_banner_child, null);
                feedTopBannerViewHolder.getViewFlipper().addView(inflate);
                final ImageView imageView = (ImageView) inflate.findViewById(R.id.child_image);
                // Each FeedItem here is the app.util type, whose image field supplies the value
                // passed to load.
                e.f.a.v.j.x1(imageView).load(feedItem.image).into(imageView);
                // The image itself is the clicked view. Clicks are disabled while handling, and
                // clickability comes back 500 ms after each click.
                imageView.setOnClickListener(new OnClick(imageView, true, imageView, 500L, feedItem, this, feedTopBannerViewHolder));
                i = i2;
            } else {
                AppUtilsKt.throwIndexOverflow();
                throw null;
            }
        }
        // A single item is shown but not flipped.
        if (list.size() > 1) {
            feedTopBannerViewHolder.getViewFlipper().startFlipping();
        }
    }

    @Override
    public int Y() {
        // Returns the banner layout resource.
        return R.layout.page_feed_top_banner;
    }

    /**
     * Only casts and forwards to the typed bind, so a holder of any other type fails the cast.
     */
    @Override
    public void V(Object obj) {
        V((FeedTopBannerViewHolder) obj);
    }

    /**
     * Casts to FeedTopBannerViewHolder, so a holder of any other type throws ClassCastException.
     */
    @Override
    public void h0(Object obj) {
        FeedTopBannerViewHolder feedTopBannerViewHolder = (FeedTopBannerViewHolder) obj;
        l0.t.d.j.e(feedTopBannerViewHolder, "holder");
        feedTopBannerViewHolder.getViewFlipper().stopFlipping();
    }

    @Override
    public void h0(e.b.a.q qVar) {
        FeedTopBannerViewHolder feedTopBannerViewHolder = (FeedTopBannerViewHolder) qVar;
        l0.t.d.j.e(feedTopBannerViewHolder, "holder");
        feedTopBannerViewHolder.getViewFlipper().stopFlipping();
    }
}
