/*
 * Sends a quick-auth phone login through runRequest with LoginManager's uuid.
 */
package app.login

import app.chat.message.runRequest

/* 快速登录电话号码请求 */
suspend fun mobAuthCall(phone: String, scene: Int) = runRequest {
    OdinLoginApi.getApi().loginByQuickAuth(LoginManager.getUuid(), phone, scene, "86", 0L)
}
