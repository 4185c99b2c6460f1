/*
 * Implements Sequence<Long>; calling iterator throws NullPointerException, so no element is
 * produced.
 */
package iteration

class LongSequence : Sequence<Long> {

    override fun iterator(): Iterator<Long> {
        throw NullPointerException()
    }

}
