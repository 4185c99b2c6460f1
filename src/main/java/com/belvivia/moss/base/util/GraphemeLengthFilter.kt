/*
 * Input filter that builds the text an edit would produce, counts its grapheme clusters with
 * BreakIterator and cuts the insertion at the 32nd cluster boundary.
 */
package com.belvivia.moss.base.util

import android.text.InputFilter
import android.text.Spanned
import java.text.BreakIterator
import java.util.Locale

// 限制输入最多 32 个字符（按字素计算）
class GraphemeLengthFilter :
	InputFilter {

	override fun filter(
		source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
	): CharSequence? {
		if (source == null || dest == null) return null

		val newText = dest.subSequence(0, dstart).toString() +
			source.subSequence(start, end).toString() +
			dest.subSequence(dend, dest.length).toString()

		val iterator = BreakIterator.getCharacterInstance(Locale.getDefault())
		iterator.setText(newText)
		var charCount = 0

		var cutoff = 0

		var boundary = iterator.first()
		while (boundary != BreakIterator.DONE) {
			if (charCount == 32) {
				cutoff = boundary
				break
			}
			charCount++
			boundary = iterator.next()
		}

		// Text with fewer than 32 clusters never sets cutoff, so returning null keeps the edit as
		// typed.
		if (cutoff == 0) {
			return null
		}

		val newTextWithinCutoff = newText.take(cutoff)
		// This is the part of the insertion that fits before cutoff. For example, with 30 one-char
		// clusters in dest, typing abcd at dstart 30 gives cutoff 32 and pendingLength 2, so ab is
		// kept; a value of zero or less returns an empty string and rejects the insertion.
		val pendingLength = newTextWithinCutoff.length - dstart
		if (pendingLength > 0) {
			val target = start + pendingLength
			if (target > start) {
				val safeEnd = if (pendingLength > (end - start)) end else target
				return source.subSequence(start, safeEnd)
			}
		}

		return ""
	}

}
