package app.video;

import dev.chrisbanes.insetter.InsetterDsl;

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
     * The third flag (status bars) is the only true one; ImmersionDefaultConfig.INSTANCE configures
     * that type.
     */
    @Override
    public Object i(Object obj) {
        InsetterDsl fVar = (InsetterDsl) obj;
        j.e(fVar, "$receiver");

        fVar.type(false, false, true, false, false, false, false, false, ImmersionDefaultConfig.INSTANCE);
        return Unit.INSTANCE;
    }
}
