/*
 * Sends every Appendable write straight to standard output and returns itself so calls can chain.
 */
package app.console

class ConsoleAppendable : Appendable {
    override fun append(c: Char): Appendable {
        print(c)
        return this
    }

    override fun append(value: CharSequence?): Appendable {
        print(value)
        return this
    }

    override fun append(value: CharSequence?, startIndex: Int, endIndex: Int): Appendable {
        // A null value gives a null subsequence, which print writes as the text null.
        val subSequence = value?.subSequence(startIndex, endIndex)
        print(subSequence)
        return this
    }
}
