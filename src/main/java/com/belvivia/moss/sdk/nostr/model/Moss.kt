/*
 * Two top-level string constants, "loading" and "all", shared across the model package.
 */
package com.belvivia.moss.sdk.nostr.model

const val MESSAGE_FILE_LOADING = "loading"
const val GROUP_MENTION_ALL_KEY = "all"
