package app.user.detail

import app.router.Router

/** Opens the report page ("report") on a user, with the arguments it reads: nickname and userId. */
object UserReportPage {
    @JvmStatic
    fun show(router: Router, nickname: String, userId: Long) {
        router.navigate("report", mapOf("nickname" to nickname, "userId" to userId))
    }
}
