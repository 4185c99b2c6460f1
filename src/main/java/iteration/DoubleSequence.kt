/*
 * Implements Sequence<Double>; calling iterator throws NullPointerException, so no element is
 * produced.
 */
package iteration

class DoubleSequence : Sequence<Double> {
    override fun iterator(): Iterator<Double> {
        throw NullPointerException()
    }

}
