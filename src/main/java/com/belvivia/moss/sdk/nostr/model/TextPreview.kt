/*
 * Holds optional preview fields; any of icon, title, description or url may be null.
 */
package com.belvivia.moss.sdk.nostr.model

class TextPreview(
    val icon: String?,
    val title: String?,
    val description: String?,
    val url: String?,
) {
}
