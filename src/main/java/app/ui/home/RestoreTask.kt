package app.ui.home

/** The last step of MainActivity.onCreate, the first navigation (to "splash"). */
typealias RestoreTask = app.home.coroutine.InitRouteCoroutine
