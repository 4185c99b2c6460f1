/*
 * Immutable value holding the operation name used to pick auth schemes, built from a mutable
 * Builder. Construction throws IllegalArgumentException while the builder's name is still null.
 */
package sts.auth

public class StsAuthSchemeParameters(builder: Builder) {
    public val operationName: String =
        requireNotNull(builder.operationName) { "operationName is a required auth scheme parameter" }

    /**
     * Equality and hash use only operationName, so two parameter sets for the same operation match
     * as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StsAuthSchemeParameters) return false

        if (operationName != other.operationName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = operationName.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("StsAuthSchemeParameters(")
        append("operationName=$operationName)")
    }

    public class Builder {
        public var operationName: String? = null
    }

    internal companion object
}
