package app.ui.me;

/**
 * Empty builder type that CallRecordModel implements and returns from its setters.
 */
public interface CallRecordModelBuilder {
}
