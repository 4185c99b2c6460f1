package style

/** Look of the picker's title bar and preview title. */
class TopBarStyle {
    var titleBackgroundColor = 0
    var previewTitleCancelText = 0
    var previewTitleCancelTextColor = 0
    var previewTitleCancelTextSize = 0
    var isDisplayCustomTitle = false
    var previewNumText = 0
    var previewNumTextColor = 0
}
