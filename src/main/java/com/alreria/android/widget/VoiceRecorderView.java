/*
 * Three states drive the view. In idle it shows the hold prompt and hides the action row. In
 * recording the recording flag is set, the record button is selected and a ticker counts seconds.
 * In kept the recorded flag is set, the length is shown and the redo, play and finish row is
 * visible. The record button's touch listener moves idle to recording through startTake, and
 * recording to kept or back to idle through stopTake. showIdle returns to idle and clears the
 * stored length. Every callback is optional: a missing start or stop callback counts as false, and
 * the others are skipped.
 */
package com.alreria.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreria.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The press-and-hold voice recorder of the voice signature page. Holding the record button asks
 * onStartRecording to start a take (it answers false when no take started, e.g. no microphone
 * permission); releasing it asks onStopRecording to end it (false when the take is not kept, e.g.
 * too short). A kept take can be played (onPlayRecord / onStopPlayRecord), redone (onCancel) or
 * handed in (onFinished, with its length in whole seconds).
 */
public class VoiceRecorderView extends LinearLayout {

    /**
     * These are null until set. A null start or stop callback is read as false, so no take starts
     * or is kept.
     */
    private Function0<Boolean> onStartRecording;
    private Function0<Boolean> onStopRecording;
    private Function0<?> onPlayRecord;
    private Function0<?> onStopPlayRecord;
    private Function1<? super Integer, ?> onFinished;
    private Function0<?> onCancel;

    private final TextView stateText;
    private final TextView recordButton;
    private final LinearLayout actions;
    private final TextView playButton;

    /**
     * recording and recorded are not left true together, because startTake clears recorded and
     * stopTake clears recording. playing only mirrors the play button's label.
     */
    private boolean recording;
    private boolean recorded;
    private boolean playing;
    private long startedAt;
    private int durationSeconds;

    /**
     * startTake starts this with ticker.run, so the first count of 0 shows at once; it then
     * reposts itself every second on this view. The recording check ends it if a post still runs
     * after stopTake.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            stateText.setText(getContext().getString(R.string.voice_record_release, elapsedSeconds()));
            postDelayed(this, 1000L);
        }
    };

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        stateText = new TextView(context);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recordButton = new TextView(context);
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setText(R.string.voice_record_hold);
        // The button is a 96dp square, and the top margins are a sixth of it, 16dp. At density 2.0
        // the button is 192 px with 32 px above it.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        LayoutParams recordParams = new LayoutParams(size, size);
        recordParams.topMargin = size / 6;
        addView(recordButton, recordParams);
        actions = new LinearLayout(context);
        actions.setOrientation(HORIZONTAL);
        LayoutParams actionsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionsParams.topMargin = size / 6;
        addView(actions, actionsParams);
        TextView redoButton = actionButton(context, R.string.voice_record_redo);
        playButton = actionButton(context, R.string.voice_record_play);
        TextView finishButton = actionButton(context, R.string.voice_record_finish);

        // Returning true for every action keeps the rest of the gesture on this button, so lifting
        // the finger anywhere still ends the take. Moves are ignored.
        recordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startTake();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopTake();
                        return true;
                    default:
                        return true;
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // playing follows the taps only; the host calls resetPlayState when playback ends
                // on its own.
                if (playing) {
                    resetPlayState();
                    if (onStopPlayRecord != null) onStopPlayRecord.invoke();
                } else {
                    playing = true;
                    playButton.setText(R.string.voice_record_stop_play);
                    if (onPlayRecord != null) onPlayRecord.invoke();
                }
            }
        });
        redoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before the take is dropped; showIdle then clears the length
                // and the play flag.
                if (playing && onStopPlayRecord != null) onStopPlayRecord.invoke();
                if (onCancel != null) onCancel.invoke();
                showIdle();
            }
        });
        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view stays in the kept state after handing in, so hasRecord is still true
                // and the actions stay visible.
                if (playing && onStopPlayRecord != null) onStopPlayRecord.invoke();
                resetPlayState();
                if (onFinished != null) onFinished.invoke(durationSeconds);
            }
        });
        showIdle();
    }

    private TextView actionButton(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        actions.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Whole seconds, rounded down: a hold of 2,900 ms gives 2900 / 1000 = 2.
     */
    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000L);
    }

    private void startTake() {
        // A second DOWN while a take runs is ignored. A playing take is stopped first, so the play
        // flag is cleared before recording starts.
        if (recording) return;
        if (playing) {
            resetPlayState();
            if (onStopPlayRecord != null) onStopPlayRecord.invoke();
        }
        Boolean started = onStartRecording != null ? onStartRecording.invoke() : Boolean.FALSE;
        // When the start callback answers false or null, nothing else changes: the view stays as
        // it was, including any kept take.
        if (!Boolean.TRUE.equals(started)) return;
        recording = true;
        recorded = false;
        startedAt = SystemClock.elapsedRealtime();
        recordButton.setSelected(true);
        actions.setVisibility(GONE);
        ticker.run();
    }

    private void stopTake() {
        if (!recording) return;
        recording = false;
        removeCallbacks(ticker);
        recordButton.setSelected(false);
        // The length is measured before onStopRecording runs, so time spent in that callback is
        // not counted.
        int seconds = elapsedSeconds();
        Boolean kept = onStopRecording != null ? onStopRecording.invoke() : Boolean.FALSE;
        if (Boolean.TRUE.equals(kept)) {
            durationSeconds = seconds;
            recorded = true;
            stateText.setText(getContext().getString(R.string.voice_record_done, seconds));
            actions.setVisibility(VISIBLE);
        } else {
            // A rejected take goes back to idle and drops the earlier kept take's length.
            showIdle();
        }
    }

    private void showIdle() {
        recorded = false;
        // Zeroed so that a dropped take's length is not handed on.
        durationSeconds = 0;
        resetPlayState();
        stateText.setText(R.string.voice_record_hold);
        actions.setVisibility(GONE);
    }

    /** Puts the play button back to "play" (playback ended, failed or was stopped elsewhere). */
    public void resetPlayState() {
        playing = false;
        playButton.setText(R.string.voice_record_play);
    }

    /** True while a kept take is waiting to be played, redone or handed in. */
    public boolean hasRecord() {
        return recorded;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the seconds ticker if the view leaves the window while a take is running.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    public void setOnStartRecording(Function0<Boolean> onStartRecording) {
        this.onStartRecording = onStartRecording;
    }

    public void setOnStopRecording(Function0<Boolean> onStopRecording) {
        this.onStopRecording = onStopRecording;
    }

    public void setOnPlayRecord(Function0<?> onPlayRecord) {
        this.onPlayRecord = onPlayRecord;
    }

    public void setOnStopPlayRecord(Function0<?> onStopPlayRecord) {
        this.onStopPlayRecord = onStopPlayRecord;
    }

    public void setOnFinished(Function1<? super Integer, ?> onFinished) {
        this.onFinished = onFinished;
    }

    public void setOnCancel(Function0<?> onCancel) {
        this.onCancel = onCancel;
    }
}
