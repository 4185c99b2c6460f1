// Stand-in for androidx.emoji2:emoji2-emojipicker (not on Maven Central): only the members this app calls.
package androidx.emoji2.emojipicker

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A scrolling grid of emoji; a tap hands the emoji to the listener set with [setOnEmojiPickedListener]. */
class EmojiPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var onEmojiPickedListener: Consumer<EmojiViewItem>? = null
    private val emojis: List<String> = buildList {
        for (range in EMOJI_RANGES) {
            for (codePoint in range) {
                if (Character.isDefined(codePoint)) add(String(Character.toChars(codePoint)))
            }
        }
    }

    var emojiGridColumns: Int = 9
        set(value) {
            field = value
            (recyclerView.layoutManager as GridLayoutManager).spanCount = value
        }

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, emojiGridColumns)
        adapter = EmojiAdapter()
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnEmojiPickedListener(onEmojiPickedListener: Consumer<EmojiViewItem>?) {
        this.onEmojiPickedListener = onEmojiPickedListener
    }

    private class EmojiHolder(val emojiView: EmojiView) : RecyclerView.ViewHolder(emojiView)

    private inner class EmojiAdapter : RecyclerView.Adapter<EmojiHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
            val emojiView = EmojiView(parent.context)
            val size = parent.width / emojiGridColumns
            emojiView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                if (size > 0) size else RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return EmojiHolder(emojiView)
        }

        override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
            val emoji = emojis[position]
            holder.emojiView.emoji = emoji
            holder.emojiView.setOnClickListener {
                // Variants are always empty here, even for emoji that have skin tones, unlike the
                // library, which passes them.
                onEmojiPickedListener?.accept(EmojiViewItem(emoji, emptyList()))
            }
        }

        override fun getItemCount(): Int = emojis.size
    }

    private companion object {
        /**
         * The grid holds only the defined single code points of these ranges, with no categories,
         * recent emoji or multi-code-point emoji, unlike the library picker.
         */
        val EMOJI_RANGES = listOf(
            0x1F600..0x1F64F,
            0x1F910..0x1F92F,
            0x1F440..0x1F450,
            0x1F493..0x1F49F,
            0x1F300..0x1F320,
            0x1F330..0x1F37F,
            0x1F380..0x1F393,
            0x1F3A0..0x1F3CA,
            0x1F680..0x1F6C5,
        )
    }
}
