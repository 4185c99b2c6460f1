/*
 * Decimal string helpers for payment amounts, plus a helper that prefills a leading zero in an
 * amount input field.
 */
package com.belvivia.moss.sdk.util

import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

object PriceUtils {
    private fun getScale(number: String): Int {
        return if (number.contains(".")) {
            // Counts the characters after the first dot: "1.50" gives 2 and "3" gives 0; exponent
            // forms such as "1E-3" also give 0.
            number.substringAfter(".").length
        } else 0
    }

    /**
     * 总支付金额 = 转账金额 + GAS, 且小数点的精度位会根据两者最高精度为准
     */
    fun calcTotalPrice(
        amount: String,
        gas: String,
    ): String {
        // For example, "0.1" + "0.0021" uses scale 4 and returns "0.1021"; non-numeric strings
        // make BigDecimal throw NumberFormatException.
        val scale = max(getScale(amount), getScale(gas))
        return BigDecimal(amount).add(BigDecimal(gas)).setScale(scale, RoundingMode.DOWN).toPlainString()
    }

    fun priceStrToBigDecimal(price: String) = BigDecimal(price)

    fun priceStrToDouble(price: String): Double {
        return price.toDouble()
    }

    /**
     * 若用户首先按下"."号, 则对输入框内容补零,
     * return 补零后对内容
     * For example: input ".", -> return 0.
     * For example: input ".032", -> return 0.032
     */
    fun formatInputAmount(
        amount: String,
        editText: EditText,
    ): String {
        var tempAmount = amount
        if (amount.startsWith(".")) {
            tempAmount = "0$amount"
            editText.setText(tempAmount)
            editText.setSelection(editText.text.length)
        }
        return tempAmount
    }

    fun isSmallerThanDisplayPrecision(value: BigDecimal, precisionDigits: Int): Boolean {
        // With precisionDigits 4 the threshold is 0.0001, so -0.00005 and 0 return true and 0.0001
        // returns false.
        val precision = BigDecimal("1").movePointLeft(precisionDigits)
        return value.abs() < precision
    }
}
