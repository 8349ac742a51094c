package app.crash

/** Where a gift panel is opened (its "panel_type" argument), as its events report it. */
enum class PanelType {
    UserDetail,
    CALL,
    CHAT,
    PARTY
}
