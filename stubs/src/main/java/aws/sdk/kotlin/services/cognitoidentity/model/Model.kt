// Stand-in for the AWS SDK for Kotlin (its Cognito Identity and AppConfig Data clients are not on Maven Central here; the servers
// cannot be reached): only the members the domain SDK calls. Every call answers "not available", so the SDK falls back.
package aws.sdk.kotlin.services.cognitoidentity.model

class GetIdRequest private constructor(val identityPoolId: String?) {
    class Builder { var identityPoolId: String? = null }
    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetIdRequest = GetIdRequest(Builder().apply(block).identityPoolId)
    }
}

class GetIdResponse(val identityId: String?)

class GetOpenIdTokenRequest private constructor(val identityId: String?) {
    class Builder { var identityId: String? = null }
    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetOpenIdTokenRequest = GetOpenIdTokenRequest(Builder().apply(block).identityId)
    }
}

class GetOpenIdTokenResponse(val identityId: String?, val token: String?)
