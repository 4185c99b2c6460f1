package selector

import selectorstyle.SelectorStyle

/** Settings of one media picker or preview session. */
class SelectorConfig {
    /** Loads the images shown. */
    var imageEngine: Any? = null

    var style: SelectorStyle = SelectorStyle()

    /** Whether GIFs are shown animated. */
    var isGif: Boolean = false
}
