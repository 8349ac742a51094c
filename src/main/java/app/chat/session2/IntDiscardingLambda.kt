/*
 * Holds a callback that takes an Int and ignores it.
 */
package app.chat.session2

val IntDiscardingLambda: (Int) -> Unit = { it }
