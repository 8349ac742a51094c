package app.ui.home

/** Run on an Inbox push: the real-time pop-ups are queried (PopUpCheckCoroutine does it). */
typealias InboxSyncTask = app.home.coroutine.PopUpCheckCoroutine
