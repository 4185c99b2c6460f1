package selectorstyle

/** Window options of the media picker screens. */
class SelectorWindowStyle {
    /** Whether the picker's own window style (full screen, dark bars) is applied. */
    var enabled: Boolean = false
}
