/*
 * Covariant generic interface with no members except one empty nested class.
 */
package app.annotations4

interface GenericMarkerInterface<out T> {

    class GenericMarkerImpl
}
