package minetia

import android.content.Context
import app.minetia.MineTiaPage
import app.model.UserInfo

/** What the "who viewed me" row actions work on: the page and its context. */
class MineTiaHost(val page: MineTiaPage, val context: Context)

/** A row action on one visitor of the page. */
class LocationHost(val host: MineTiaHost, val user: UserInfo)
