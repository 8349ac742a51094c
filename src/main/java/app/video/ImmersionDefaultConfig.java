/*
 * Used by ImmersionFullscreenConfig as the final argument of its type call; i casts the receiver
 * to InsetterApplyTypeDsl and returns Unit.INSTANCE.
 */
package app.video;

import dev.chrisbanes.insetter.InsetterApplyTypeDsl;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class ImmersionDefaultConfig  extends k implements l {
    /**
     * Holds no fields, so the single INSTANCE can be shared.
     */
    public static final ImmersionDefaultConfig INSTANCE = new ImmersionDefaultConfig();

    public ImmersionDefaultConfig() {
        super(1);
    }

    /**
     * The one shared instance passes seven false flags to padding.
     */
    @Override
    public Object i(Object obj) {
        InsetterApplyTypeDsl e_2Var = (InsetterApplyTypeDsl) obj;
        j.e(e_2Var, "$receiver");
        e_2Var.padding(false, false, false, false, false, false, false);
        return Unit.INSTANCE;
    }
}
