// Stands in for the shrunk androidx.fragment.app.DialogFragment (c0.n.d.l): a DialogFragment base whose shrunk lifecycle and accessor names hand on to the real members.
package c0.n.d;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * DialogFragment base in which each lifecycle override calls a shrunk method whose default body is
 * the matching super call. A subclass that overrides a shrunk method must call the base version,
 * or the library's lifecycle work never runs. The accessor methods forward unchanged to the public
 * DialogFragment members named in their comments.
 */
public class l extends DialogFragment {
    public l() {
        super();
    }

    public l(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Lifecycle: the real callback runs the shrunk one, whose base body is the real super call.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        K0(savedInstanceState);
    }

    /** onCreate */
    public void K0(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N0(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View N0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        e1(view, savedInstanceState);
    }

    /** onViewCreated */
    public void e1(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        a1();
    }

    /** onResume */
    public void a1() {
        super.onResume();
    }

    @Override
    public void onPause() {
        W0();
    }

    /** onPause */
    public void W0() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        P0();
    }

    /** onDestroyView */
    public void P0() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        O0();
    }

    /** onDestroy */
    public void O0() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Z0(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult */
    public void Z0(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Accessors.

    /** getActivity */
    public FragmentActivity V() {
        return getActivity();
    }

    /** getChildFragmentManager */
    public FragmentManager X() {
        return getChildFragmentManager();
    }

    /** getContext */
    public Context Y() {
        return getContext();
    }

    /** getString(resId) */
    public String t0(int resId) {
        return getString(resId);
    }

    /** getString(resId, formatArgs) */
    public String u0(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** getViewLifecycleOwner */
    public LifecycleOwner v0() {
        return getViewLifecycleOwner();
    }

    /** isAdded */
    public boolean x0() {
        return isAdded();
    }

    /** isVisible */
    public boolean D0() {
        return isVisible();
    }

    /** requireActivity */
    public FragmentActivity n1() {
        return requireActivity();
    }

    /** requireArguments */
    public Bundle o1() {
        return requireArguments();
    }

    /** requireContext */
    public Context p1() {
        return requireContext();
    }

    /** setArguments */
    public void u1(Bundle args) {
        setArguments(args);
    }

    /** dismiss */
    public void b() {
        dismiss();
    }

    /** setCancelable */
    public void G1(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** setStyle */
    public void H1(int style, int theme) {
        setStyle(style, theme);
    }
}
