/*
 * Writes the uids string given at construction into the map passed to i() under the key uids,
 * replacing any earlier value there, and returns Unit.
 */
package app.home.coroutine;

import java.util.Map;

public final class UidParamsBuilder extends l0.t.d.k implements l0.t.c.l {
    public final String uids;

    @Override
    public final Object i(Object value) {
        Map params = (Map) value;
        l0.t.d.j.e(params, "$receiver");
        params.put("uids", this.uids);
        return kotlin.Unit.INSTANCE;
    }

    public UidParamsBuilder(String uids) {
        super(1);
        this.uids = uids;
    }
}
