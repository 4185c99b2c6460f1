/*
 * Declares an empty internal class with no members or behavior.
 */
package app.fragment2

internal class FragmentMarker
