/*
 * Empty marker; setIdFromText returns the add-video model as this type.
 */
package app.valvotor.epoxy;

public interface AddVideoModelMarker {
}
