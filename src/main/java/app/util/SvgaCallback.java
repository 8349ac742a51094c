/*
 * Receives the result of decoding an SVGA asset for SvgaHelper.loadAsset$default. In callback-only
 * mode it passes the decoded entity to onLoaded and leaves the view alone. Otherwise it sets the
 * entity on the view, calls g() on it, and then calls onLoaded with null. A parse error goes to
 * onFailed when one was given.
 */
package app.util;

import com.opensource.svgaplayer.SVGAImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SvgaCallback implements com.opensource.svgaplayer.SVGAParser.ParseCompletion {
  public SvgaCallback(SVGAImageView view, boolean callbackOnly, Function1 onLoaded, Function0 onFailed) {
    this.view = view;
    this.callbackOnly = callbackOnly;
    this.onLoaded = onLoaded;
    this.onFailed = onFailed;
  }

  public final SVGAImageView view;
  public final boolean callbackOnly;
  public final Function1 onLoaded;
  public final Function0 onFailed;

  @Override
  public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
    if (callbackOnly) {
      if (this.onLoaded != null) {
        this.onLoaded.invoke(videoItem);
      }
    } else {
      // view is used here without a null check, so it must be non-null whenever callbackOnly is
      // false.
      view.setVideoItem(videoItem);
      view.g();
      if (this.onLoaded != null) {
        this.onLoaded.invoke(null);
      }
    }
  }

  @Override
  public void onError() {
    if (this.onFailed != null) {
      onFailed.invoke();
    }
  }
}
