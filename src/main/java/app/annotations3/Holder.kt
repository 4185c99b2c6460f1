/*
 * Declares a generic interface with no members, nesting an empty Placeholder class.
 */
package app.annotations3

interface Holder<T> {
    class Placeholder
}
