package app.crash

/** What a charge screen sells, as the charge events name it ("sn_type"). */
enum class SnType {
    Coin,
    Vip,
}

/** Whether a charge screen is a full page or a dialog, as the charge events name it ("page_type"). */
enum class PageType {
    Page,
    Dialog,
}
