package selectorstyle

/** Look of the media picker screens. */
class SelectorStyle {
    var windowStyle: SelectorWindowStyle = SelectorWindowStyle()
}
