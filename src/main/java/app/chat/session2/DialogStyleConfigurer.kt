package app.chat.session2

import a0
import e.h.a.a.f.d_2

/**
 * Applied with d_2 as receiver; d is called before c.
 */
val DialogStyleConfigurer: d_2.() -> Unit = {
    d(a0.c_3)
    c(a0.d)
}
