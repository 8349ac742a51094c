package app.video;

import f0.a.a.f;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final  class ImmersionFullscreenConfig extends k implements l {
    public static final ImmersionFullscreenConfig INSTANCE = new ImmersionFullscreenConfig();

    public ImmersionFullscreenConfig() {
        super(1);
    }

    /**
     * The third flag is the only true one. ImmersionDefaultConfig.INSTANCE and 251 go to f.a with
     * the flags.
     */
    @Override
    public Object i(Object obj) {
        f fVar = (f) obj;
        j.e(fVar, "$receiver");

        f.a(fVar, false, false, true, false, false, false, false, false, ImmersionDefaultConfig.INSTANCE, 251);
        return Unit.INSTANCE;
    }
}
