// Stands in for the shrunk kotlin.jvm.internal.Reflection (l0.t.d.x).
package l0.t.d;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class x {
    private x() {
    }

    /** getOrCreateKotlinClass */
    public static <T> KClass<T> a(Class<T> jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }
}
