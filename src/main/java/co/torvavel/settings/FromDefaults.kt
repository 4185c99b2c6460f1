/*
 * An Update for any type T that carries no fields, only its serializable type.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
internal class FromDefaults<T> : Update<T>
