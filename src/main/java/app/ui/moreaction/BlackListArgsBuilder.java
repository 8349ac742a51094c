/*
 * A one-argument function that takes a Map and puts the two booleans captured by the constructor
 * into it under show_add_to_black_list_btn and in_black_list, then returns Unit; an entry already
 * under either key is replaced.
 */
package app.ui.moreaction;

import java.util.Map;

public final class BlackListArgsBuilder extends l0.t.d.k implements l0.t.c.l {
    public final boolean $showAddToBlackListBtn;
    public final boolean $inBlackList;

    public BlackListArgsBuilder(boolean z, boolean z2) {
        super(1);
        this.$showAddToBlackListBtn = z;
        this.$inBlackList = z2;
    }

    @Override
    public Object i(Object obj) {
        Map map = (Map) obj;
        l0.t.d.j.e(map, "$receiver");
        map.put("show_add_to_black_list_btn", Boolean.valueOf(this.$showAddToBlackListBtn));
        map.put("in_black_list", Boolean.valueOf(this.$inBlackList));
        return kotlin.Unit.INSTANCE;
    }
}
