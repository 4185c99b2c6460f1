/*
 * An ArrayList subclass that adds no members and can be used anywhere an ArrayList of T is
 * expected.
 */
package app.container

class TypedArrayList<T> : ArrayList<T>()
