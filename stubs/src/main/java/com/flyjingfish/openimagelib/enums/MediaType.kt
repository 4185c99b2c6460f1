// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.enums

/** Kind of media a previewed item is. */
enum class MediaType {
    NONE,
    IMAGE,
    VIDEO,
}
