// Stand-in for the domain SDK's per-environment client secret lookup (private SDK, not on Maven Central).
package app.network2

import com.dortevo.swipsdk.util.enums.SwipEnvironment

object EnvironmentUrls {
    /** The client secret for the environment, by the switch index SwipEnvironmentMap gives it. */
    @JvmStatic
    fun forEnvironment(environment: SwipEnvironment): String =
        when (SwipEnvironmentMap.`$SwitchMap$com$swip$swipsdk$util$enums$SwipEnvironment`[environment.ordinal]) {
            1 -> ApiKeyConfig.BizzComposePrimary
            2 -> ApiKeyConfig.BizzComposeFallback
            3 -> ApiKeyConfig.AppTogglesPrimary
            else -> ApiKeyConfig.AppTogglesFallback
        }
}
