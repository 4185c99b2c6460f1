// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package j8

/** Kind of media a previewed item is. */
enum class c_2 {
    NONE,
    IMAGE,
    VIDEO,
}
