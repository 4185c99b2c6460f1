package com.belvivia.moss.office_account

import androidx.webkit.WebNavigationClient

/**
 * 空实现。
 */
class EmptyWebViewListener : WebNavigationClient
