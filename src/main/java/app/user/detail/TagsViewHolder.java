/*
 * Holds the three views of a tags row, bound by resource id through read-only property delegates:
 * the FlowLayout for the tags and two TextViews for the empty-state texts.
 */
package app.user.detail;

import app.support.Outlines;
import app.base.epoxy.BaseEpoxyHolder;

import com.nex3z.flowlayout.FlowLayout;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TagsViewHolder extends BaseEpoxyHolder {
    /**
     * Property descriptors that serve as keys for the delegates below. Index 0 matches tagsFlow in
     * getTagsFlow, so the order must stay in step with the getters.
     */
    public static final KProperty[] properties = {Outlines.property(TagsViewHolder.class, "tagsFlow", "getTagsFlow()Lcom/nex3z/flowlayout/FlowLayout;", 0), Outlines.property(TagsViewHolder.class, "noDataText", "getNoDataText()Landroid/widget/TextView;", 0), Outlines.property(TagsViewHolder.class, "noFeedDataText", "getNoFeedDataText()Landroid/widget/TextView;", 0)};
    public final ReadOnlyProperty tagsFlow = bind(2131363179);
    public final ReadOnlyProperty noDataText = bind(2131362751);
    public final ReadOnlyProperty noFeedDataText = bind(2131362752);

    public final FlowLayout getTagsFlow() {
        return (FlowLayout) this.tagsFlow.getValue(this, properties[0]);
    }
}
