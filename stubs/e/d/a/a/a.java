// Stands in for the R8 outline class com.android.tools.r8.GeneratedOutlineSupport (e.d.a.a.a): each member is a code sequence R8 lifted out of its callers.
package e.d.a.a;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class a {
    private a() {
    }

    /** new StringBuilder(text) */
    public static StringBuilder M(String text) {
        return new StringBuilder(text);
    }

    /** new StringBuilder().append(c) */
    public static StringBuilder K(char c) {
        return new StringBuilder().append(c);
    }

    /** builder.append(value).append(suffix).toString() */
    public static String w(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** builder.append(value).append(suffix).toString() */
    public static String E(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** builder.append(value).append(suffix).toString() */
    public static String F(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** builder.append(value).append(suffix).toString() */
    public static String B(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The list header of a Parcelable writer: the non-null flag and the size, then the elements' iterator. */
    public static Iterator R(Parcel parcel, int flag, List list) {
        parcel.writeInt(flag);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /** bundleOf(key to value) */
    public static Bundle S(String key, Object value) {
        return BundleKt.bundleOf(TuplesKt.to(key, value));
    }

    /** The property reference of a delegated property: Reflection.property1(PropertyReference1Impl). */
    public static KProperty U(Class owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }

    /** requireActivity().defaultViewModelProviderFactory */
    public static ViewModelProvider.Factory c(Fragment fragment, String expression) {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, expression);
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, expression + ".defaultViewModelProviderFactory");
        return factory;
    }

    /** requireActivity().viewModelStore */
    public static ViewModelStore d(Fragment fragment, String activityExpression, String storeExpression) {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, activityExpression);
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, storeExpression);
        return store;
    }

    /** LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot) */
    public static View i0(ViewGroup parent, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, paramName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
