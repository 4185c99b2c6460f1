/*
 * Signals that no domain is available, with a fixed default message.
 */
package com.dortevo.swipsdk.util.exception

import java.io.IOException

class NoAvailableDomainException(
    message: String = "No available domain"
) : IOException(message)
