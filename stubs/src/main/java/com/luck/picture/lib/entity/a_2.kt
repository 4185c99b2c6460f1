// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.entity

/** The picked media under its shrunk name. */
typealias a_2 = LocalMedia
