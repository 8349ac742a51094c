/*
 * Declares one callback, onAction, that takes no arguments and returns nothing.
 */
package app.chat.ui;

public interface ChatActionCallback
{
    void onAction();
}
