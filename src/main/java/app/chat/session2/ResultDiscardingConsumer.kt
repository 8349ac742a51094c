/*
 * Defines two Boolean observers that ignore every emitted value.
 */
package app.chat.session2

import androidx.lifecycle.Observer

val ZERO_CASE = Observer<Boolean> { }

val ONE_CASE = Observer<Boolean> { }
