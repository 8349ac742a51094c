package app.session.panel

/** A page holding a message list, told when the user touches the list (to close its panels). */
interface ListTouchListener {
    fun onListTouch()
}
