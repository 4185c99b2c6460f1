/*
 * Defines a private tag string constant usable only within its own file.
 */
package com.belvivia.moss.sdk.nostr.data.nip.nip05

private const val TAG = "Nip05Resolver"
