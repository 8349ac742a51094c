package sdk.kit.im.features.account

/** What happens to the signed-in account, as account observers hear it. */
sealed class AccountEvent {
    class LoggedIn(val userId: Long) : AccountEvent()
    object LoggedOut : AccountEvent()
    object ProfileChanged : AccountEvent()
    object AuthInvalid : AccountEvent()
}
