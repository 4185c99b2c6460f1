/*
 * Declares an empty class with no members and no behaviour.
 */
package app.placeholder

class PlaceholderG
