package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * BooleanConstraint is the type for specifying boolean media constraints.
 */
@Serializable
public data class BooleanConstraint(
    val exact: Boolean? = null,
    val ideal: Boolean? = null,
)
