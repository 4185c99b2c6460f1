package redpacket

/**
 * How a sensitive wallet action is verified: the payment PIN or the authenticator (2FA) code.
 */
enum class AuthMethod {
    PIN_CODE,
    TWO_FA,
}
