/*
 * A Runnable that, for any type except 0, writes download progress into a VideoPreviewFragment's
 * hint views. The bar and percentage label come from param1, and the size label comes from the
 * byte counts param2 and param3. Type 0 throws UnsupportedOperationException, and any other target
 * class fails the cast.
 */
package androidx.media3.exoplayer.audio

import com.belvivia.moss.base.util.show
import com.belvivia.moss.media_preview.video.VideoPreviewFragment

class AudioProgressTask(val target: Any, val param1: Int, val param2:Long, val param3:Long, val type:Int):Runnable {
    override fun run() {
        when(type){
            0 -> throw UnsupportedOperationException()
            else->{
                (target as VideoPreviewFragment).run {
                    val downloadVideoPb = binding.downloadHint.binding.progressBar
                    val downloadVideoSize = binding.downloadHint.binding.titleText
                    val downloadVideoProgress = binding.downloadHint.binding.statusText
                    // Dividing by 1048576 turns bytes into MiB, so 5242880 and 10485760 display as
                    // "5.00M / 10.00M".
                    val done = (param2 / 1048576f)
                    val size = (param3 / 1048576f)
                    downloadVideoSize.text =String.format("%.2f",done) + "M / " + String.format("%.2f",size) + "M"
                    downloadVideoPb.progress = param1
                    downloadVideoProgress.text = "$param1%"
                    downloadVideoPb.show()
                }
            }
        }
    }

}
