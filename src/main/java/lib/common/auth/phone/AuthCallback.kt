package lib.common.auth.phone

import app.login.AuthResult
import app.result.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the waiting mobAuthQuick once with the token or the failure. */
class AuthCallback(private val cont: CancellableContinuation<Result<AuthResult>>) {
    fun onResult(result: Result<AuthResult>) {
        if (cont.isActive) cont.resume(result)
    }
}
