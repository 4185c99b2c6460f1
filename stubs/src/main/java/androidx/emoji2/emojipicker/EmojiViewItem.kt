// Stand-in for androidx.emoji2:emoji2-emojipicker (not on Maven Central): only the members this app calls.
package androidx.emoji2.emojipicker

/** One emoji as the picker offers it, with its variants (skin tones). */
class EmojiViewItem(val emoji: String, val variants: List<String>)
