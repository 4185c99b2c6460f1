package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

// This is a genericised setting update
@Serializable(with = UpdateSerializer::class)
interface Update<T>
