/*
 * Sends name, ID number, the page's certifyId and a path to AuthUploadApi's submitRealNameInfo.
 */
package app.realname.auth

internal suspend fun realPersonAuth(
    requestArg: String,
    context: RealNameAuthPage,
    realName: String,
    idNumber: String,
    path: String
) = AuthUploadApi.instance.get().submitRealNameInfo(requestArg, realName, idNumber, context.certifyId, path);
