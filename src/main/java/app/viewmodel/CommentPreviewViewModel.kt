package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model for screens that keep no state of their own.
 */
open class CommentPreviewViewModel : ViewModel()
