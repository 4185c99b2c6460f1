package trimmer

import androidx.fragment.app.Fragment
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.fragments.VideoTrimmingFragment

/**
 * The screen a video editor works for: it hears about failures and gets the trimmed video.
 */
interface TrimmingContract {
    fun onError(message: String)

    /** By default the trimmed video goes to the host activity when it takes trimming results. */
    fun onTrimmed(result: CaptureResult.VideoResult) {
        ((this as? Fragment)?.activity as? VideoTrimmingFragment.TrimListener)?.onMediaSelected(result)
    }
}
