package app.router;

/**
 * Exclusive pops the entries above the target and keeps it; Inclusive pops the target too.
 */
public enum PopMode {
    Exclusive,
    Inclusive
}
