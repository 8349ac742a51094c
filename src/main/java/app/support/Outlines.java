package app.support;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/** Shared snippets the view holders and models call: property references and toString builders. */
public final class Outlines {
    private Outlines() {
    }

    /** The property `name` of `owner` with the JVM getter signature `signature`. */
    public static KProperty propertyReference(Class owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }

    public static KProperty property(Class owner, String name, String signature, int flags) {
        return propertyReference(owner, name, signature, flags);
    }

    /** A StringBuilder that starts with `prefix`. */
    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return newStringBuilder(prefix);
    }
}
