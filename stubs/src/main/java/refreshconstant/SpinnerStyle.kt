// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshconstant

/** How a header or footer moves while the layout is pulled. */
class SpinnerStyle private constructor(
    @JvmField val ordinal: Int,
    @JvmField val front: Boolean,
    @JvmField val fullSize: Boolean
) {
    companion object {
        /** Moves with the content. */
        @JvmField
        val DEFAULT_STYLE = SpinnerStyle(0, true, false)

        /** Stays behind the content. */
        @JvmField
        val FIXED_BEHIND = SpinnerStyle(1, false, false)

        /** Stays in front of the content. */
        @JvmField
        val FIXED_FRONT = SpinnerStyle(2, true, false)

        /** Fills the pulled space. */
        @JvmField
        val MIRRORED_STYLE = SpinnerStyle(3, true, true)

        /** Scales with the pulled space. */
        @JvmField
        val SCALE = SpinnerStyle(4, false, true)

        @JvmField
        val STYLES = arrayOf(DEFAULT_STYLE, FIXED_BEHIND, FIXED_FRONT, MIRRORED_STYLE, SCALE)
    }
}
