/*
 * Value holder for image-loading options: placeholder and error drawable resources, a Coil
 * Transformation defaulting to NoTransformation and a Scale defaulting to FILL; equality covers
 * all four fields.
 */
package com.belvivia.moss.base.util

import androidx.annotation.DrawableRes
import coil.size.Scale
import coil.transform.Transformation

class LoadConfig(
	@param:DrawableRes val placeholderRes: Int,
	@param:DrawableRes val errorRes: Int,
	val transformation: Transformation = NoTransformation(),
	val scale: Scale = Scale.FILL
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LoadConfig) return false
		return placeholderRes == other.placeholderRes && errorRes == other.errorRes && transformation == other.transformation && scale == other.scale
	}

	override fun hashCode(): Int {
		// Folds the same four fields as equals with a multiplier of 31, so configs that compare
		// equal also hash equally.
		var result = placeholderRes
		result = 31 * result + errorRes
		result = 31 * result + transformation.hashCode()
		result = 31 * result + scale.hashCode()
		return result
	}

	override fun toString(): String {
		return "LoadConfig(placeholderRes=$placeholderRes, errorRes=$errorRes, transformation=$transformation, scale=$scale)"
	}

}
