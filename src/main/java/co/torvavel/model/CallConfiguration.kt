package co.torvavel.model

import kotlinx.serialization.Serializable

/** The configuration of a call room, as returned when joining or asked for with callConfigFor. */
@Serializable
class CallConfiguration
