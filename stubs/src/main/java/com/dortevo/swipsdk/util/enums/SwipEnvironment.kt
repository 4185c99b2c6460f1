// Stand-in for the domain SDK's environment list (private SDK, not on Maven Central): only the members its code reads.
// Every address comes from the "swip.host" system property (default: this machine), so no outside host is called.
package com.dortevo.swipsdk.util.enums

private val swipHost: String = System.getProperty("swip.host") ?: "localhost"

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
    DEV("http://$swipHost/swip/dev/", "$swipHost/swip/dev", arrayOf("$swipHost/swip/dev-alt"), "", "", "", "local", "", "", ""),
    STAGING("http://$swipHost/swip/staging/", "$swipHost/swip/staging", arrayOf("$swipHost/swip/staging-alt"), "", "", "", "local", "", "", ""),
    PREPROD("http://$swipHost/swip/preprod/", "$swipHost/swip/preprod", arrayOf("$swipHost/swip/preprod-alt"), "", "", "", "local", "", "", ""),
    PROD("http://$swipHost/swip/", "$swipHost/swip", arrayOf("$swipHost/swip-alt"), "", "", "", "local", "", "", ""),
}
