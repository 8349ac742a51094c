package app.net

import app.error.PlainException
import app.result.Result

/** A failed Result whose error shows this text. */
fun String.toFailRet(): Result<Nothing> = Result.Failure(PlainException(this))
