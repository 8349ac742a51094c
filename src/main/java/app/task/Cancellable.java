package app.task;

/** Something pending that can be stopped: a posted task or action of a TaskScope. */
public interface Cancellable {
    void cancel();
}
