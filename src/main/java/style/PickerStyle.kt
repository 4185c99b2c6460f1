package style

/** The picker's whole look: title bar, album list and main grid styles. */
class PickerStyle {
    var titleBarStyle: TopBarStyle? = null
    var albumStyle: AlbumStyle? = null
    var selectMainStyle: MainStyle? = null
}
