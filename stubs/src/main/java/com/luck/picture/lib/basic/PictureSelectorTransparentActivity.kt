// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.basic

import androidx.appcompat.app.AppCompatActivity

/** The see-through activity the picker's screens run in. */
open class PictureSelectorTransparentActivity : AppCompatActivity()
