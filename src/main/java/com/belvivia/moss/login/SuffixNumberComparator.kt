/*
 * The operands are swapped so larger suffixes come first. For example, comparing "a_3" with "a_10"
 * gives compareValues(10, 3) > 0, so "a_10" sorts ahead.
 */
package com.belvivia.moss.login

// 按下划线后的数字倒序排列，无数字的排在最后
class SuffixNumberComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        val num1 = o2.split("_").let {
            // Names that do not split into exactly two parts, or whose suffix is not a number, get
            // Long.MIN_VALUE and sort last.
            if (it.size == 2) it[1].toLongOrNull() ?: Long.MIN_VALUE else Long.MIN_VALUE
        }
        val num2 = o1.split("_").let {
            if (it.size == 2) it[1].toLongOrNull() ?: Long.MIN_VALUE else Long.MIN_VALUE
        }
        return compareValues(num1, num2)
    }
}
