/*
 * Base for a podal: a routed fragment whose content layout sits inside a container, where a tap on
 * the container outside the content closes the route. N0 inflates the container. setupPodal then
 * gives the container insets, fills it with clickable, elevated content and wires its debounced
 * listener, which calls dismissPodal.
 */
package app.route.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.message.MessageUtilsKt;
import app.router.Dismissible;
import app.router.Resources2;
import app.util.DensityUtils;
import app.util.AppUtilsKt;

import l0.t.d.j;

public abstract class PodalFragment extends BaseFragment implements Dismissible, NearbyCityResult {
    public View podalView;
    public final boolean isPodalEnabled = true;

    public void dismissPodal() {
        // isClosable returns true unless a subclass overrides it, since isPodalEnabled is a final
        // true.
        if (isClosable()) {
            MessageUtilsKt.dismissRoute(getRouterHost());
        }
    }

    /** The layout of the podal's content, shown inside the podal container. */
    public abstract Integer getContentLayoutId();

    public boolean isClosable() {
        return this.isPodalEnabled;
    }

    @Override
    public void onFragmentReady() {
    }

    public void setupPodal(LayoutInflater inflater, ViewGroup podal) {
        j.e(inflater, "inflater");
        j.e(podal, "podal");
        AppUtilsKt.applyInsets(podal, PodalConfigLambda.INSTANCE);
        View content = AppUtilsKt.inflateAttached(inflater, getContentLayoutId(), podal);
        // Making the content clickable with a no-op listener keeps taps on the content from
        // reaching the container's dismiss listener.
        content.setClickable(true);
        content.setFocusable(true);
        content.setOnClickListener(EmptyClickListener.INSTANCE);
        content.setElevation(DensityUtils.dpToPx(16));
        podal.setOnClickListener(new DebouncedClickListener(podal, true, podal, 500L, this, inflater, podal));
        this.podalView = content;
    }

    @Override
    public View N0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        j.e(inflater, "inflater");
        // The container is inflated detached from container. setupPodal runs before it is
        // returned, so podalView is set by the time N0 returns.
        ViewGroup podal = (ViewGroup) AppUtilsKt.inflateDetached(inflater, Resources2.layout_podal, container);
        setupPodal(inflater, podal);
        return podal;
    }

    @Override
    public void P0() {
        super.P0();
        onFragmentReady();
    }
}
