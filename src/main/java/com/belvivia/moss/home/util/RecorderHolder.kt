/*
 * A process-wide holder for a MediaRecorder and its output path, both null until assigned.
 */
package com.belvivia.moss.home.util

import android.media.MediaRecorder

object RecorderHolder {
    var recorder: MediaRecorder? = null
    var recordingPath: String? = null
}
