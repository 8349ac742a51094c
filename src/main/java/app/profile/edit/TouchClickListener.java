/*
 * Shared touch listener that calls performClick on every touch event it receives, then returns
 * false so the view still handles the event.
 */
package app.profile.edit;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
  public static final TouchClickListener INSTANCE = new TouchClickListener();

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    view.performClick();
    return false;
  }
}
