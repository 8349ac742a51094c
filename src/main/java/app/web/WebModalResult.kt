package app.web

/**
 * How a "webModal" page closed: 0 closed by the user, 1 the page reported the payment paid,
 * 2 the payment failed, 3 the server has news to fetch (see H5Pay).
 */
data class WebModalResult(val code: Int)
