/*
 * Wraps one domain URL, and equality and hashing compare only that string.
 */
package com.dortevo.swipsdk.api.model

data class Domain(val domainUrl: String)
