/*
 * Implements Sequence<Int>; calling iterator throws NullPointerException, so no element is
 * produced.
 */
package iteration

class IntegerSequence : Sequence<Int> {

    override fun iterator(): Iterator<Int> {
        throw NullPointerException()
    }

}
