/*
 * Predicate over path strings: implementers decide whether a given path matches.
 */
package app.router;

public interface PathMatcher {
    boolean matches(String path);
}
