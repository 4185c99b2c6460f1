package com.belvivia.moss.base.util

import java.math.BigDecimal

/** stripTrailingZeros, except that zero stays plain 0 instead of a form such as 0E-8. */
fun BigDecimal.stripTrailingZerosIfZero(): BigDecimal = if (signum() == 0) BigDecimal.ZERO else stripTrailingZeros()
