/*
 * Declares an empty class without any members, state or behaviour.
 */
package app.placeholder

class PlaceholderC
