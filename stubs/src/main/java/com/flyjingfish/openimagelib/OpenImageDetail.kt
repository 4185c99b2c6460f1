// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

import com.flyjingfish.openimagelib.beans.d_2

/** The item a preview page shows. */
class OpenImageDetail(@JvmField val a: d_2)
