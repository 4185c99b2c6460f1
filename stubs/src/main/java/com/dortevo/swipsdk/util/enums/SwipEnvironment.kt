// Stand-in for the domain SDK's environment list (private SDK, not on Maven Central): only the members its code reads.
// Every address comes from the "swip.host" system property (default: this machine's local servers), so no outside host is called;
// the config file there is sealed with the key of the "swip.secret" property (Base64 of 32 bytes; default: a key for this machine).
package com.dortevo.swipsdk.util.enums

private val swipHost: String = System.getProperty("swip.host") ?: "127.0.0.1:18080"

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
    DEV("http://$swipHost/swip/dev/", "$swipHost/swip/dev", arrayOf("$swipHost/swip/dev-alt"), swipSecret, "", "", "local", "", "", ""),
    STAGING("http://$swipHost/swip/staging/", "$swipHost/swip/staging", arrayOf("$swipHost/swip/staging-alt"), swipSecret, "", "", "local", "", "", ""),
    PREPROD("http://$swipHost/swip/preprod/", "$swipHost/swip/preprod", arrayOf("$swipHost/swip/preprod-alt"), swipSecret, "", "", "local", "", "", ""),
    PROD("http://$swipHost/swip/", "$swipHost/swip", arrayOf("$swipHost/swip-alt"), swipSecret, "", "", "local", "", "", ""),
}
