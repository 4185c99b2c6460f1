/*
 * Holds no fields, so any two instances are equal, and toString always reports errors and
 * requestId as null.
 */
package app.error

class Ec2QueryErrorResponse {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ec2QueryErrorResponse) return false
        return true
    }

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "Ec2QueryErrorResponse(errors=null, requestId=null)"
}
