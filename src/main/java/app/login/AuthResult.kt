package app.login

/** The carrier token the one-tap number auth hands over; the backend checks it (auth_phone_quick). */
data class AuthResult(val token: String)
