package app.level.title;

/** What LevelTitleModel's setters return, for chaining (the setters are on the model). */
public interface LevelTitleModelBuilder {
}
