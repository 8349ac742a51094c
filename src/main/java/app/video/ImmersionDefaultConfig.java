package app.video;

import f0.a.a.e_2;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class ImmersionDefaultConfig  extends k implements l {
    public static final ImmersionDefaultConfig INSTANCE = new ImmersionDefaultConfig();

    public ImmersionDefaultConfig() {
        super(1);
    }

    /**
     * The one shared instance passes seven false flags and 125 to e_2.a.
     */
    @Override
    public Object i(Object obj) {
        e_2 e_2Var = (e_2) obj;
        j.e(e_2Var, "$receiver");
        e_2.a(e_2Var, false, false, false, false, false, false, false, 125);
        return Unit.INSTANCE;
    }
}
