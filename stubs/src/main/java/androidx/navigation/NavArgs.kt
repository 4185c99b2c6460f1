// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

/** Marks a class holding a destination's arguments; it offers a static fromBundle(Bundle). */
interface NavArgs
