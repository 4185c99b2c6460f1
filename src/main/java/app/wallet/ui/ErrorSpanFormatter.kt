/*
 * Binds a RecyclerView to an adapter and builds two-line error text. The constructor gives the
 * view a linear layout manager before calling setup, and keeps the adapter that setup returns.
 * buildErrorText is static, so it needs no instance: it puts the entry number on the first line
 * and the error message, shrunk and bold, on the second.
 */
package app.wallet.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.compose.runtime.AdapterCallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.sdk.model.getStr
import com.drake.brv.utils.linear

class ErrorSpanFormatter(activity: BaseActivity2<*, *>, view: RecyclerView) {
    val adapter: BindingAdapter

    init {
        view.linear()
        adapter = view.setup(AdapterCallbackDispatcher(10, this, activity))
    }

    companion object {

        @JvmStatic
        fun buildErrorText(entryText: Int, errorCode: Int): SpannableStringBuilder {
            val errorMessage = getStr(errorCode)
            val formattedText = SpannableStringBuilder()
            val smallTextSpan = SpannableString(errorMessage).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    0,
                    errorMessage.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    errorMessage.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The Int is written as its decimal digits, so the first line is the number itself and
            // is not looked up as a string resource.
            formattedText.append("$entryText\n")
            formattedText.append(smallTextSpan)
            return formattedText
        }
    }

}
