package app.lorsafen.ui;

/**
 * Return type of LorsaFenRecordModel's setters, which lets calls be chained.
 */
public interface MatchRecordMarker {
}
