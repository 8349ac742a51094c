package app.ui.home

/**
 * Run on a ProfileInfoUpdate push: the user's config is reloaded for "profile_update_notice"
 * (NoticePushCoroutine2 does it).
 */
typealias ProfileReloadTask = app.home.coroutine.NoticePushCoroutine2
