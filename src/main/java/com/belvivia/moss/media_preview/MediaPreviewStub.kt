/*
 * Declares MediaPreviewStub, an empty class with no members or behavior.
 */
package com.belvivia.moss.media_preview

class MediaPreviewStub
