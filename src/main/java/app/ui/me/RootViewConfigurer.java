/*
 * Single shared insets configuration that MeUserFragment applies to its root view. i takes the
 * InsetterDsl receiver and calls type with only the third of its eight flags set, plus
 * ToolsInitializer.INSTANCE.
 */
package app.ui.me;

public final class RootViewConfigurer extends l0.t.d.k implements l0.t.c.l {
    public static final RootViewConfigurer INSTANCE = new RootViewConfigurer();

    public RootViewConfigurer() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        dev.chrisbanes.insetter.InsetterDsl config = (dev.chrisbanes.insetter.InsetterDsl) o;
        l0.t.d.j.e(config, "$receiver");
        config.type(false, false, true, false, false, false, false, false, ToolsInitializer.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
