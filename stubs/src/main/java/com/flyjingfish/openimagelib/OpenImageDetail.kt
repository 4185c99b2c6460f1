// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

import com.flyjingfish.openimagelib.beans.OpenImageUrl

/** The item a preview page shows. */
class OpenImageDetail(@JvmField val openImageUrl: OpenImageUrl)
