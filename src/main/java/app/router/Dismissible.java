/*
 * Pairs a dismiss action with a query that reports whether dismissing is allowed now.
 */
package app.router;

public interface Dismissible {
    void dismiss();

    boolean canDismiss();
}
