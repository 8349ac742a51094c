/*
 * States of a progress button; ProgressButtonController switches on their ordinals, so order
 * matters.
 */
package progress.button.state;

public enum ButtonState {
    BEFORE_DRAW,    //before view draw
    IDLE,
    MORPHING,
    MORPHING_REVERT,
    WAITING_PROGRESS,
    PROGRESS,
    WAITING_DONE,
    DONE,
    WAITING_TO_STOP,
    STOPPED,
}
