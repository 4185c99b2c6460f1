package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Describes constraints on a numeric media track setting.
 */
@Serializable
data class NumericConstraint<E>(
    val min: E? = null,
    val max: E? = null,
    val exact: E? = null,
    val ideal: E? = null,
)
