/*
 * Receives one drag on a RangeSeekBarView: a start, moves with an integer thumb and float
 * progress, then a stop or a cancel.
 */
package app.trimmer.listener

import com.belvivia.moss.toolkit.videotrimmer.view.RangeSeekBarView

interface RangeSeekListener {
  fun onSeekStart(
    view: RangeSeekBarView
  )

  fun onSeekMoved(
    view: RangeSeekBarView,
    thumb: Int,
    progress: Float
  )

  fun onSeekStop(
    view: RangeSeekBarView
  )

  fun onSeekCanceled(
    view: RangeSeekBarView
  )
}
