/*
 * Event carrying a selection type and the chosen contact ids.
 */
package com.belvivia.moss.base.model.eventbus

class SelectContactEvent(
    val type: SelectContactType,
    val selectContacts: List<String>
)
