package app.task;

/** Life of an async task: created (posted), running, cancelled, done. */
public enum TaskState {
    CREATE,
    RUNNING,
    CANCEL,
    DONE
}
