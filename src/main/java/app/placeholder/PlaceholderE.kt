/*
 * Declares an empty class holding no members, state or behaviour.
 */
package app.placeholder

class PlaceholderE
