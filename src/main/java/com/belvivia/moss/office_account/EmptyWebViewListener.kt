package com.belvivia.moss.office_account

import androidx.webkit.f0_2

/**
 * 空实现。
 */
class EmptyWebViewListener : f0_2
