/*
 * Immutable auth-scheme parameters built from a mutable Builder. operationName is the only field,
 * it is required at construction, and it alone decides equality, hash code and string form.
 */
package auth.ssooidc

internal class SsoOidcAuthSchemeParameters(
    builder: Builder
) {
    /**
     * A null builder value fails here with IllegalArgumentException carrying this message.
     */
    val operationName: String = requireNotNull(builder.operationName) { "operationName is a required auth scheme parameter" }

    companion object {}
    internal class Builder {
        public var operationName: String? = null
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SsoOidcAuthSchemeParameters -> return false
            operationName != other.operationName -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = operationName.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("SsoOidcAuthSchemeParameters(")
        append("operationName=$operationName)")
    }
}
