package progress.button.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import progress.button.state.ProgressButtonController;

/**
 * A button that turns into a spinner while its work runs and shows a check mark when done. The
 * controller holds the state; each frame is drawn by the controller's drawFrame.
 */
public class ProgressButton extends AppCompatButton {
    public final ProgressButtonController controller = new ProgressButtonController(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private CharSequence idleText;
    private float startAngle;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        controller.drawFrame(canvas);
    }

    /** Back to the idle button after the done state (the controller calls it 50 ms after DONE). */
    public void reset() {
        controller.state = progress.button.state.ButtonState.IDLE;
        resetToIdle();
        invalidate();
    }

    /** Puts the idle text back (kept the first time it is seen) and takes clicks again. */
    public void resetToIdle() {
        if (idleText == null) {
            idleText = getText();
        }
        setText(idleText);
        setEnabled(true);
    }

    /** The idle look: the text in the button's own colour. */
    public void drawIdle() {
        paint.setColor(getCurrentTextColor());
    }

    /** A quarter arc turning round the centre; the text is hidden and clicks are off meanwhile. */
    public void drawProgress(Canvas canvas) {
        if (getText().length() > 0) {
            setText("");
            setEnabled(false);
        }
        paint.setColor(getCurrentTextColor());
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth() * 2;
        arc.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(arc, startAngle, 90f, false, paint);
        startAngle = (startAngle + 8f) % 360f;
        postInvalidateOnAnimation();
    }

    /** A check mark in the middle of the button. */
    public void drawDone(Canvas canvas) {
        paint.setColor(getCurrentTextColor());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawLine(cx - size, cy, cx - size / 3f, cy + size * 2 / 3f, paint);
        canvas.drawLine(cx - size / 3f, cy + size * 2 / 3f, cx + size, cy - size * 2 / 3f, paint);
    }
}
