/*
 * Holds the look of the picker's main screen as mutable fields. Each field starts at false or 0
 * and keeps that value until the code that configures the picker assigns it.
 */
package style

/** Look of the picker's grid, selection marks and send button. */
class MainStyle {
    var isCompleteSelectStyle = false
    var isSelectNumberStyle = false
    var selectBackground = 0
    var previewSelectBackground = 0
    var selectNormalBackgroundResources = 0
    var selectNormalTextColor = 0
    var selectNormalText = 0
    var adapterPreviewGalleryBackgroundResource = 0
    var adapterPreviewGalleryItemSize = 0
    var selectText = 0
    var selectTextSize = 0
    var selectTextColor = 0
    var adapterImageWidthSize = 0
    var completeSelectBackground = 0
    var completeSelectText = 0
    var completeSelectTextColor = 0
    var listBackgroundColor = 0
    var isDarkStatusBarBlack = false
    var isWeChatStyle = false
}
