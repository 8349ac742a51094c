package app.user.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alreria.android.R;

import java.util.List;

import kotlin.collections.EmptyList;

@EpoxyModelClass
public abstract class TagGroupModel extends e.b.a.t<TagsViewHolder> {
    @EpoxyAttribute
    public List<String> tags = EmptyList.INSTANCE;
    @EpoxyAttribute
    public String noDataStr = "";
    @EpoxyAttribute
    public String noFeedsDataStr = "";
    @EpoxyAttribute
    public boolean hasNoFeeds;

    @Override
    public void bind(TagsViewHolder holder) {
        // Old tag views are cleared first because the holder is recycled. Otherwise the previous
        // item's tags would remain.
        holder.getTagsFlow().removeAllViews();
        for (String tag : tags) {
            View view = LayoutInflater.from(holder.getTagsFlow().getContext()).inflate(2131558707, holder.getTagsFlow(), false);
            final TextView t = (TextView) view.findViewById(R.id.tagNameText);
            t.setText(tag);
            holder.getTagsFlow().addView(view);
        }
        ((TextView) holder.noDataText.getValue(holder, TagsViewHolder.properties[1])).setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty-state text shows only for an empty tag list. noDataStr replaces its text only
        // when non-empty, so a recycled holder otherwise keeps its earlier text.
        if (noDataStr.length() > 0) {
            ((TextView) holder.noDataText.getValue(holder, TagsViewHolder.properties[1])).setText(noDataStr);
        }
        ((TextView) holder.noFeedDataText.getValue(holder, TagsViewHolder.properties[2])).setVisibility(hasNoFeeds ? View.VISIBLE : View.GONE);
        // The second text follows visible, not the tags. noFeedsDataStr overrides it under the same
        // non-empty rule.
        if (noFeedsDataStr.length() > 0) {
            ((TextView) holder.noFeedDataText.getValue(holder, TagsViewHolder.properties[2])).setText(noFeedsDataStr);
        }
    }

    @Override
    public int Y() {
        return 2131558769;
    }
}
