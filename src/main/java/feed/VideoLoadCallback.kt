package feed

import momentsbinding.RecyclerItemMomentsVideoBinding

/**
 * Load result of a feed video cover: kinds 0 and 2 (loaded) make the cover tappable, kinds 1 and 3
 * (failed) do not, so a tap only opens videos whose cover is shown.
 */
class VideoLoadCallback(
    private val binding: RecyclerItemMomentsVideoBinding,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        binding.ivCover.isEnabled = kind == 0 || kind == 2
    }
}
