// Stand-in for io.github.lucksiege:ucrop (not on Maven Central): only the members this app calls.
package com.yalantis.ucrop

import android.os.Bundle

/** The crop request. */
class UCrop {
    /** Crop options, kept as extras under the "com.yalantis.ucrop.*" keys. */
    class Options {
        val optionBundle: Bundle = Bundle()
    }
}
