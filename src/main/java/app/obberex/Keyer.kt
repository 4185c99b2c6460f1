/*
 * Contract for turning a data value and request options into a string key.
 */
package app.obberex

import coil.request.Options

interface Keyer<T> {
    fun key(data: T, options: Options): String
}
