/*
 * toProbeException maps this to NO_INTERNET_CONNECTION, and the message defaults to fixed text.
 */
package com.dortevo.swipsdk.util.exception

import java.io.IOException

class NoInternetException(
    message: String = "No internet connection"
) : IOException(message)
