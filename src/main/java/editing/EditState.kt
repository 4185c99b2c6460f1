package editing

/** Whether a list screen is in edit mode (rows offer deletion instead of opening). */
class EditState {
    var isEditMode: Boolean = false
}
