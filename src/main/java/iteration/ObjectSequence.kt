/*
 * Implements Sequence<Any>; calling iterator throws NullPointerException, so no element is
 * produced.
 */
package iteration

class ObjectSequence : Sequence<Any> {
    override fun iterator(): Iterator<Any> = throw NullPointerException()
}
