/*
 * Declares a view model type that adds nothing to CommentPreviewViewModel.
 */
package com.belvivia.moss.toolkit.qr.vm

import app.viewmodel.CommentPreviewViewModel

class QRScanVMProvider : CommentPreviewViewModel()
