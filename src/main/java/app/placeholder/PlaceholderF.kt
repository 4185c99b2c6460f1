/*
 * Declares an empty class carrying no members or behaviour.
 */
package app.placeholder

class PlaceholderF
