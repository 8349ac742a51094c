/*
 * Matches navigation stacks whose path equals sessionParty, used when removing stacks.
 */
package app.chat.message.list

import app.router.NavStack

object SessionPartyFilter : (NavStack<*>) -> Boolean {
    override fun invoke(stack: NavStack<*>): Boolean {
        return stack.getPath() == "sessionParty"
    }
}
