package app.sts.auth

import aws.smithy.kotlin.runtime.auth.AuthOption

/**
 * Puts the modeled [options] whose scheme is in [preferred] first, in the preferred order; the
 * other options follow in their modeled order.
 */
fun reprioritizeAuthOptions(preferred: List<AuthOption>, options: List<AuthOption>): List<AuthOption> {
    val first = preferred.mapNotNull { wanted -> options.firstOrNull { it.schemeId == wanted.schemeId } }
    return first + options.filter { option -> first.none { it.schemeId == option.schemeId } }
}
