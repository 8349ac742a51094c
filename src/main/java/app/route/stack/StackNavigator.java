/*
 * StackListener that can also be navigated to a path string.
 */
package app.route.stack;

public interface StackNavigator extends StackListener {

    public void navigateTo(final String path);
}
