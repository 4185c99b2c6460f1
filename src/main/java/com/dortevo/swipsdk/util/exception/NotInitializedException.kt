/*
 * errorHandle ignores this exception silently when an auth token is already present.
 */
package com.dortevo.swipsdk.util.exception

import java.io.IOException

class NotInitializedException(
    message: String = "Swip is not initialized"
) : IOException(message)
