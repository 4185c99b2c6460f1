/*
 * List footer item model holding only the text to display.
 */
package com.belvivia.moss.base.model

class Footer(
    val text: String
)
