/*
 * Wraps a nullable list of string-to-string maps as contacts.
 */
package com.belvivia.moss.sdk.model.res

class ContactOrderRes(val contacts: List<Map<String, String>>?)
