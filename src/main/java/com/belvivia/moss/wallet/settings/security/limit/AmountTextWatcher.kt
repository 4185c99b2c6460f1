/*
 * Reacts to edits of the daily limit field. It shows the amount converted at the activity's
 * current exchange rate and enables submit only for a positive whole number, writing straight into
 * the held activity's views.
 */
package com.belvivia.moss.wallet.settings.security.limit

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class AmountTextWatcher(val activity: com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity, val currency: String) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed when text changes
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty text is checked first, so BigInteger never parses an empty string.
        if (s == null || s.isEmpty() || BigInteger(s.toString()) <= BigInteger.ZERO) {
            // Input is empty or not positive
            activity.binding.verifySubmit.isEnabled = false
            activity.binding.tvConvertAmount.text = "≈0.00$currency"
        } else {
            val percentageAmount = BigInteger(s.toString())
            val exchangeRate = activity.exchangeRate?.rate ?: "1"
            // Truncates to two places: 7 at rate 0.333 gives 2.331, shown as 2.33. With no rate
            // loaded the factor is 1, so the entered amount is shown unchanged.
            val calculatedValue = BigDecimal(percentageAmount).multiply(BigDecimal(exchangeRate))
                .setScale(2, RoundingMode.DOWN).toPlainString()
            activity.binding.tvConvertAmount.text =
                "≈$calculatedValue$currency" // Ensure 2 dp, round down
            activity.binding.verifySubmit.isEnabled = true
        }
    }
}
