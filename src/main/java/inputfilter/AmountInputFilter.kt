package inputfilter

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * Keeps an amount field to at most [decimals] digits after the decimal point.
 */
class AmountInputFilter(private val decimals: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val newText = dest.subSequence(0, dstart).toString() +
            source.subSequence(start, end).toString() +
            dest.subSequence(dend, dest.length).toString()
        val point = newText.indexOf('.')
        if (point < 0) return null
        if (decimals <= 0 || newText.length - point - 1 > decimals) return ""
        return null
    }

    companion object {
        /**
         * Replaces any earlier amount filter on the field, keeping its other filters.
         */
        @JvmStatic
        fun applyDecimals(editText: EditText, decimals: Int) {
            editText.filters = editText.filters.filter { it !is AmountInputFilter }.toTypedArray<InputFilter>() +
                AmountInputFilter(decimals)
        }
    }
}
