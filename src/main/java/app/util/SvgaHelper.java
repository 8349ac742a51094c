/*
 * Loads SVGA animations from app assets or URLs through the library's shared parser, and starts or
 * stops views. Both load paths apply their masked defaults and reject an empty name with a debug
 * log. They run preloadAction before a decode until it has run once, then hand the decode to
 * SvgaCallback or SvgaUrlCallback. initialized and preloadAction are static and shared by the
 * asset and URL paths.
 */
package app.util;

import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;

import app.debug.DebugFlags;

import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SvgaHelper {
  /**
   * initialized becomes true only after preloadAction has actually run. While the hook is null,
   * each load checks again, so a hook assigned later still runs before the next decode.
   */
  public static final AtomicBoolean initialized = new AtomicBoolean(false);

  public static Function0<Unit> preloadAction;

  public final void start(SVGAImageView view) {
    if (view != null && !view.b_3) {
      view.g();
    }
  }

  /**
   * Mask bits 2, 4 and 8 reset onLoaded, onFailed and callbackOnly to null, null and false. No
   * other bit is tested, so the view and file name are always used as given.
   */
  public static void loadAsset$default(SvgaHelper svgaHelper, SVGAImageView view, String assetFileName, Function1 onLoaded, Function0 onFailed, boolean callbackOnly, int mask) {
    if ((mask & 2) != 0) {
      onLoaded = null;
    }
    if ((mask & 4) != 0) {
      onFailed = null;
    }
    if ((mask & 8) != 0) {
      callbackOnly = false;
    }
    // An empty name only logs, and only when debug logging is on. onFailed is not called.
    if ((assetFileName.length() == 0 ? 1 : 0) != 0) {
      if (DebugFlags.debugEnabled) {
        Log.d("SVGA_HELPER", "assert file name is empty".toString());
      }
    } else {
      // Run the preload hook once before the first decode
      if (!initialized.get()) {
        // initialized is set only after the hook returns, so a hook that throws leaves it unset
        // and runs again on the next load.
        Function0<Unit> preload = preloadAction;
        if (preload != null) {
          preload.invoke();
          initialized.set(true);
        }
      }
      com.opensource.svgaplayer.SVGAParser.shareParser().decodeFromAssets(assetFileName, new SvgaCallback(view, callbackOnly, onLoaded, onFailed));
    }
  }

  public static void loadUrl$default(SvgaHelper svgaHelper, SVGAImageView view, String url, Function1 onLoaded, Function0 onFailed, boolean callbackOnly, int mask) {
    if ((mask & 2) != 0) {
      onLoaded = null;
    }
    if ((mask & 4) != 0) {
      onFailed = null;
    }
    if ((mask & 8) != 0) {
      callbackOnly = false;
    }
    // An empty URL string only logs at debug level and does not call onFailed, unlike a malformed
    // URL.
    if ((url.length() == 0 ? 1 : 0) != 0) {
      if (DebugFlags.debugEnabled) {
        Log.d("SVGA_HELPER", "url string is empty".toString());
      }
    } else {
      URL parsedUrl;
      // A malformed URL is caught, logged at error level and reported to onFailed; nothing loads.
      try {
        parsedUrl = new URL(url);
      } catch (Exception e) {
        if (DebugFlags.errorEnabled) {
          Log.e("SVGA_HELPER", e == null ? null : "url transform throw " + e, null);
        }
        parsedUrl = null;
        if (onFailed != null) {
          onFailed.invoke();
        }
      }
      // parsedUrl is null only after the catch, so this debug log follows an onFailed call that
      // has already happened.
      if (parsedUrl == null) {
        if (DebugFlags.debugEnabled) {
          Log.d("SVGA_HELPER", "url is null".toString());
        }
      } else {
        // Run the preload hook once before the first decode
        if (!initialized.get()) {
          Function0<Unit> preload = preloadAction;
          if (preload != null) {
            preload.invoke();
            initialized.set(true);
          }
        }
        com.opensource.svgaplayer.SVGAParser.shareParser().decodeFromURL(parsedUrl, new SvgaUrlCallback(view, callbackOnly, onLoaded, onFailed));
      }
    }
  }

  /** Loads an asset into view and starts it. */
  public static void loadAsset(SVGAImageView view, String assetFileName) {
    // 14 is 2+4+8, so there are no callbacks and callbackOnly is false, and the decoded item goes
    // straight into view.
    loadAsset$default(INSTANCE, view, assetFileName, null, null, false, 14);
  }

  public static void loadAsset(SVGAImageView view, String assetFileName, Function1<? super com.opensource.svgaplayer.SVGAVideoEntity, Unit> onLoaded, Function0<Unit> onFailed, boolean callbackOnly) {
    // A mask of 0 takes every argument as given. With callbackOnly true, the view is never
    // touched.
    loadAsset$default(INSTANCE, view, assetFileName, onLoaded, onFailed, callbackOnly, 0);
  }

  /** Loads a URL into view and starts it. */
  public static void loadUrl(SVGAImageView view, String url) {
    loadUrl$default(INSTANCE, view, url, null, null, false, 14);
  }

  /** Loads a URL into view, starts it, then calls onLoaded (with null). */
  public static void loadUrl(SVGAImageView view, String url, Function1<? super com.opensource.svgaplayer.SVGAVideoEntity, Unit> onLoaded) {
    // 12 is 4+8, so onLoaded is kept while onFailed and callbackOnly take their defaults.
    loadUrl$default(INSTANCE, view, url, onLoaded, null, false, 12);
  }

  public static void loadUrl(SVGAImageView view, String url, Function1<? super com.opensource.svgaplayer.SVGAVideoEntity, Unit> onLoaded, Function0<Unit> onFailed, boolean callbackOnly) {
    loadUrl$default(INSTANCE, view, url, onLoaded, onFailed, callbackOnly, 0);
  }

  /** Stops a playing view; a null view is ignored. */
  public static void stop(SVGAImageView view) {
    if (view != null) {
      view.stopAnimation();
    }
  }

  /** Starts a view that has a video item and is not already playing. */
  public static void startIfNotRunning(SVGAImageView view) {
    // Uses isAnimating and startAnimation, while start checks b_3 and calls g().
    if (view != null && !view.isAnimating()) {
      view.startAnimation();
    }
  }

  public static final SvgaHelper INSTANCE = new SvgaHelper();

}
