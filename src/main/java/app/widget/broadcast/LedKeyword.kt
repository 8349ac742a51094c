package app.widget.broadcast

/**
 * A highlighted span [start, end) of a broadcast line: drawn in [color] (a "#RRGGBB" string) and
 * opening [router] when tapped.
 */
data class LedKeyword(
    val start: Int,
    val end: Int,
    val color: String,
    val router: String
)
