package app.image.mapper

import coil.request.Options

/**
 * Converts [data] from type [T] to type [V] to be handled by Coil.
 */
fun interface Mapper<in T : Any, out V : Any> {
    /** Convert [data] from type [T] to type [V]. */
    fun map(data: T, options: Options): V?
}
