package style

/** Look of the picker's album list. */
class AlbumStyle {
    var isWeChatStyle = false
    var albumBgColor = 0
    var albumAdapterListDropDownResource = 0
    var albumLeftBack = 0
}
