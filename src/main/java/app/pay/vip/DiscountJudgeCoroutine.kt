package app.pay.vip

import app.util.LoginStorage
import kotlinx.coroutines.delay

suspend fun ChargeVipDialog.judgeDiscountsShowOrNot() {
    delay(100)
    var timeStamp = LoginStorage.getInstance().getLong("first_in_vip_page", -1)
    // First visit, or the stored visit is too old: start a new discount window now
    if (timeStamp == -1L || System.currentTimeMillis() - timeStamp >= discountResetMillis) {
        LoginStorage.getInstance().putLong("first_in_vip_page", System.currentTimeMillis())
        timeStamp = System.currentTimeMillis()
    }
    // The window runs one hour from timeStamp; twenty minutes in, timeSpan is 2,400,000.
    val timeSpan = timeStamp + 3600000 - System.currentTimeMillis()
    // Under a second left shows no countdown.
    if (timeSpan >= 1000) {
        initCountDownJob(timeSpan)
    }
}
