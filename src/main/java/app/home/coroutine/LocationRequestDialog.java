/*
 * Dialog fragment that asks for fine and coarse location permission. Its view setup e1 makes a tap
 * on the root call b(), shows the bg_location_request drawable in bgRequestImage, creates a
 * MicrophonePermissionHelper with the two permissions and the granted and denied
 * LocationPermissionCallback objects, and only then wires the confirm button. Z0 hands permission
 * results to that helper; views come from findCachedView, whose map onDialogReady clears after
 * P0's base call.
 */
package app.home.coroutine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.List;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import app.location.easy.MicrophonePermissionHelper;
import app.route.ui.BaseDialogFragment;

public final class LocationRequestDialog extends BaseDialogFragment {
  {
    // layoutResId has no initializer of its own, so this block is its only assignment;
    // locationPermissions is also set here, fine permission first, then coarse.
    layoutResId = 2131558481;
    this.locationPermissions = AppUtilsKt.asList(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
  }

  public final int themeResId = 2131951658;
  public final int layoutResId;
  @Override
  public int getThemeResId(){
    return this.themeResId;
  }

  @Override
  public int getLayoutId(){
    return this.layoutResId;
  }

  public final List<String> locationPermissions;
  public MicrophonePermissionHelper permissionRequester;
  public HashMap viewCache;
  public View findCachedView(int viewId){
    if (this.viewCache == null){
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(viewId);
    // A null lookup result is stored but still reads as a miss, so it is searched again next time;
    // with no view the method returns null and caches nothing.
    if (view == null){
      View root;
      if ((root = this.getView()) == null){
        return null;
      }
      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }

  @Override
  public void Z0(int requestCode, String[] permissions, int[] grantResults) {
    l0.t.d.j.e(permissions, "permissions");
    l0.t.d.j.e(grantResults, "grantResults");
    // Results arriving before e1 has built the helper are dropped.
    MicrophonePermissionHelper helper = this.permissionRequester;
    if (helper != null) {
      helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void e1(View view, Bundle savedInstanceState) {
    l0.t.d.j.e(view, "view");
    super.e1(view, savedInstanceState);
    ((FrameLayout)this.findCachedView(ViewIds.root)).setOnClickListener((v) -> {
      this.b();
    });
    e.f.a.v.j.y1(this).load(com.alreria.android.R.drawable.bg_location_request).into((ImageView)this.findCachedView(ViewIds.bgRequestImage));
    Object companion = MicrophonePermissionHelper.Companion;
    Context context = this.p1();
    l0.t.d.j.d(context, "requireContext()");
    List<String> permissions = this.locationPermissions;
    // Kind 0 is the granted path and kind 1 the denied path; both hold this dialog as owner.
    LocationPermissionCallback grantedCallback = new LocationPermissionCallback(0, this);
    LocationPermissionCallback deniedCallback = new LocationPermissionCallback(1, this);
    // Created before the confirm listener is attached, so a tap after setup finds the helper set.
    this.permissionRequester = new MicrophonePermissionHelper(this, context, "为了向您提供更优质的服务请您授予App定位权限", permissions, grantedCallback, deniedCallback);
    View target;
    if ((target = (MaterialButton)this.findCachedView(ViewIds.confirm)) != null){
      target.setOnClickListener(new LocationConfirmClickListener(target, true, target, 500L, this));
    }
  }

  @Override
  public void onDialogReady() {
    HashMap cache;
    if ((cache = this.viewCache) != null) {
      cache.clear();
    }
  }

  @Override
  public void P0() {
    super.P0();
    this.onDialogReady();
  }
}
