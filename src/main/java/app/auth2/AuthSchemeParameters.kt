package app.auth2

/**
 * Parameters used to determine which auth scheme option is selected for a given service operation.
 *
 * @property [operationName] The name of the operation the auth scheme is for
 */
class AppConfigDataAuthSchemeParameters(builder: Builder) {

    /**
     * The name of the operation the auth scheme is for
     */
    public val operationName: String = requireNotNull(builder.operationName) { "operationName is a required auth scheme parameter" }

    /**
     * Equality depends only on operationName, so parameters for the same operation are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppConfigDataAuthSchemeParameters) return false
        if (this.operationName != other.operationName) return false
        return true
    }

    /**
     * Hash is derived from operationName alone, matching equals.
     */
    override fun hashCode(): Int {
        var result = operationName?.hashCode() ?: 0
        return result
    }

    /**
     * Renders as AppConfigDataAuthSchemeParameters(operationName=X) for an operation named X.
     */
    override fun toString(): String = buildString {
        append("AppConfigDataAuthSchemeParameters(")
        append("operationName=$operationName")
        append(")")
    }

    /**
     * DSL Builder for [AppConfigDataAuthSchemeParameters].
     */
    public class Builder {
        /**
         * The name of the operation the auth scheme is for
         */
        public var operationName: String? = null
    }

    /**
     * Private and empty, so it adds no members to the class.
     */
    private companion object {}
}
