/*
 * An ApiError that carries a message together with the start and end of the range it concerns,
 * both kept as public final long values.
 */
package app.error;

import core.error.ApiError;

/**
 * Range exception
 *
 * Properties:
 * - rangeStart/rangeEnd: target range
 */
public final class RangeException extends ApiError {

    public final long rangeStart;
    public final long rangeEnd;

    public RangeException(long rangeStart, long rangeEnd, String message) {
        super(message);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

}
