package app.route;

import androidx.fragment.app.DialogFragment;

import app.router.RouterHolder;

/**
 * The channel a dialog answers its opener on: a value sent here is the dialog's result, and the
 * router takes the dialog off the stack with it.
 */
public final class ActionChannel {
    public final DialogFragment dialog;

    public ActionChannel(DialogFragment dialog) {
        this.dialog = dialog;
    }

    public void send(Object result) {
        RouterHolder.getInstance().sendResult(dialog, result);
    }
}
