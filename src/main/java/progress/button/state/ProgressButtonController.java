/*
 * Drives a ProgressButton through ButtonState values. advanceState moves the state forward, and
 * drawFrame picks what the view draws for the current state. Both switch on ordinal numbers, so
 * they depend on the enum's declared order.
 */
package progress.button.state;

import android.graphics.Canvas;
import android.os.Handler;

import progress.button.view.ProgressButton;

public final class ProgressButtonController {
    public final ProgressButton view;
    /**
     * Starts at BEFORE_DRAW; the first drawFrame moves it to IDLE.
     */
    public ButtonState state;

    public ProgressButtonController(ProgressButton view) {
        this.view = view;
        this.state = ButtonState.BEFORE_DRAW;
    }

    public final void advanceState() {
        // Ordinal 6 is WAITING_DONE and 8 is WAITING_TO_STOP. Every other state, IDLE and DONE
        // included, jumps to PROGRESS.
        switch (this.state.ordinal()) {
            case 6:
                // The no-argument Handler uses the calling thread's looper. The view resets 50 ms
                // later, when the state is already DONE.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        view.reset();
                    }
                }, 50L);
                state = ButtonState.DONE;
                return;
            case 8:
                state = ButtonState.STOPPED;
                return;
            default:
                state = ButtonState.PROGRESS;
                return;
        }
    }

    public final void drawFrame(Canvas canvas) {
        // Ordinals 0, 4, 5 and 7 are BEFORE_DRAW, WAITING_PROGRESS, PROGRESS and DONE.
        // WAITING_PROGRESS redraws idle without changing the state, and every other state draws
        // nothing.
        switch (this.state.ordinal()) {
            case 0:
                this.state = ButtonState.IDLE;
                view.resetToIdle();
                return;
            case 4:
                view.resetToIdle();
                view.drawIdle();
                return;
            case 5:
                view.drawProgress(canvas);
                return;
            case 7:
                view.drawDone(canvas);
                return;
            default:
                return;
        }
    }

    public final boolean isInProgress() {
        // Besides PROGRESS, MORPHING and WAITING_PROGRESS also count as in progress.
        return (this.state == ButtonState.PROGRESS || this.state == ButtonState.MORPHING) || this.state == ButtonState.WAITING_PROGRESS;
    }
}
