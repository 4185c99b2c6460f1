/*
 * Holds only an operation name, copied from a mutable Builder. Construction throws
 * IllegalArgumentException when the builder's name is null. Equality, hash code and toString
 * depend on operationName alone, so instances with the same name are interchangeable, for example
 * as map keys.
 */
package app.sts.auth

class StsAuthSchemeParameters(builder: Builder) {

    /**
     * (REQUIRED) The name of the operation being invoked.
     */
    public val operationName: String = builder.operationName ?: throw IllegalArgumentException("operationName is a required auth scheme parameter")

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

    class Builder {
        var operationName: String? = null
    }

    companion object
}
