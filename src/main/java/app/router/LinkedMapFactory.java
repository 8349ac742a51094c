/*
 * No-argument Kotlin function that builds a new, insertion-ordered LinkedHashMap on every invoke.
 * RouterHolder's lazy argument map uses FACTORY as its initializer.
 */
package app.router;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkedMapFactory extends kotlin.jvm.internal.Lambda<Map<String, Object>> implements kotlin.jvm.functions.Function0<Map<String, Object>> {
    public static final LinkedMapFactory FACTORY = new LinkedMapFactory();

    public LinkedMapFactory() {
        super(0);
    }

    @Override
    public final Map<String, Object> invoke() {
        return new LinkedHashMap();
    }
}
