package app.auth2

import aws.smithy.kotlin.runtime.http.auth.u_2
import aws.smithy.kotlin.runtime.http.auth.y_2

internal class DefaultAuthSchemeResolver(
    private val authSchemes: List<u_2>?,
) : AppConfigDataAuthSchemeResolver {

    /**
     * Always empty, so every operation resolves to fallbackSchemes.
     */
    private val schemesByOperation: Map<String, List<u_2>> = emptyMap()

    private val fallbackSchemes = listOf(y_2.a())

    override fun a(params: AppConfigDataAuthSchemeParameters): List<u_2> {
        val schemes = schemesByOperation[params.operationName]
            ?: fallbackSchemes

        // A non-null authSchemes is combined through u_2.a; otherwise the resolved list is
        // returned as is.
        return if (authSchemes != null) u_2.a(authSchemes, schemes) else schemes
    }
}
