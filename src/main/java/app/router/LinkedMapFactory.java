package app.router;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkedMapFactory extends l0.t.d.k implements l0.t.c.a<Map<String, Object>> {
    public static final LinkedMapFactory FACTORY = new LinkedMapFactory();

    public LinkedMapFactory() {
        super(0);
    }

    /**
     * Each call builds a new LinkedHashMap, so callers never share one map and insertion order is
     * kept.
     */
    @Override
    public final Map<String, Object> b() {
        return new LinkedHashMap();
    }
}
