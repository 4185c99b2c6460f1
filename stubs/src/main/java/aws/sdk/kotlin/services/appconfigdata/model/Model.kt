// Stand-in for the AWS SDK for Kotlin (its Cognito Identity and AppConfig Data clients are not on Maven Central here; the servers
// cannot be reached): only the members the domain SDK calls. Every call answers "not available", so the SDK falls back.
package aws.sdk.kotlin.services.appconfigdata.model

class StartConfigurationSessionRequest private constructor(builder: Builder) {
    val applicationIdentifier: String? = builder.applicationIdentifier
    val environmentIdentifier: String? = builder.environmentIdentifier
    val configurationProfileIdentifier: String? = builder.configurationProfileIdentifier

    class Builder {
        var applicationIdentifier: String? = null
        var environmentIdentifier: String? = null
        var configurationProfileIdentifier: String? = null
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartConfigurationSessionRequest =
            StartConfigurationSessionRequest(Builder().apply(block))
    }
}

class StartConfigurationSessionResponse(val initialConfigurationToken: String?)

class GetLatestConfigurationRequest private constructor(val configurationToken: String?) {
    class Builder { var configurationToken: String? = null }
    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetLatestConfigurationRequest =
            GetLatestConfigurationRequest(Builder().apply(block).configurationToken)
    }
}

class GetLatestConfigurationResponse(val configuration: ByteArray?)
