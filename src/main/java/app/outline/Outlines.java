package app.outline;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Shared snippets the models, adapters and holders call: toString builders, view inflation and
 * the list header of a Parcel. Property references and plain builders hand on to
 * app.support.Outlines.
 */
public final class Outlines {
    private Outlines() {
    }

    /** A StringBuilder that starts with `prefix`. */
    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return app.support.Outlines.newBuilder(prefix);
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return app.support.Outlines.newStringBuilder(prefix);
    }

    public static KProperty propertyReference(Class owner, String name, String signature, int flags) {
        return app.support.Outlines.propertyReference(owner, name, signature, flags);
    }

    /** Appends `value` and `suffix` and returns the text. */
    public static String finishString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishObject(StringBuilder builder, Object value, String suffix) {
        return finishString(builder, value, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return finishString(builder, value, suffix);
    }

    public static String finishBoolean(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishIntChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Inflates `layoutId` with `parent`'s context into `root`, checking `parent` under `name`. */
    public static View inflate(ViewGroup parent, String name, int layoutId, ViewGroup root, boolean attach) {
        Intrinsics.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    /** Writes `flag` and the size of `list` to `parcel` and returns an iterator over the list. */
    public static Iterator writeListSize(Parcel parcel, int flag, Collection list) {
        parcel.writeInt(flag);
        parcel.writeInt(list.size());
        return list.iterator();
    }
}
