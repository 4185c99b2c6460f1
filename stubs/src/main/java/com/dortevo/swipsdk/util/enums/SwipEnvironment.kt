// Stand-in for the domain SDK's environment list (private SDK, not on Maven Central): only the members its code reads.
// Every address comes from a system property, so no outside host is called: "swip.host" (default: this machine's local
// servers) for the config file, "swip.api" (default: this machine's local backend on TLS) for the SDK's API, which the SDK
// always calls over https; the config file is sealed with the key of the "swip.secret" property (Base64 of 32 bytes; default: a key for this machine).
package com.dortevo.swipsdk.util.enums

private val swipHost: String = System.getProperty("swip.host") ?: "127.0.0.1:18080"

private val swipApi: String = System.getProperty("swip.api") ?: "localhost:18443"

private val swipSecret: String = System.getProperty("swip.secret") ?: "bW9zcy1sb2NhbC1jb25maWctc2VjcmV0LTMyYnl0ZXM="

enum class SwipEnvironment(
    val configUrl: String,
    val baseUrl: String,
    val alternateBaseUrl: Array<String>,
    val configSecret: String,
    val cognitoIdentityPoolId: String,
    val cognitoRoleArn: String,
    val awsRegion: String,
    val appConfigApplicationId: String,
    val appConfigEnvironmentId: String,
    val appConfigProfileId: String,
) {
    DEV("http://$swipHost/swip/dev/", "$swipApi/swip/dev", arrayOf("$swipApi/swip/dev-alt"), swipSecret, "", "", "local", "", "", ""),
    STAGING("http://$swipHost/swip/staging/", "$swipApi/swip/staging", arrayOf("$swipApi/swip/staging-alt"), swipSecret, "", "", "local", "", "", ""),
    PREPROD("http://$swipHost/swip/preprod/", "$swipApi/swip/preprod", arrayOf("$swipApi/swip/preprod-alt"), swipSecret, "", "", "local", "", "", ""),
    PROD("http://$swipHost/swip/", "$swipApi/swip", arrayOf("$swipApi/swip-alt"), swipSecret, "", "", "local", "", "", ""),
}
