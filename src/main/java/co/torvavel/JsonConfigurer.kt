/*
 * Sets the JSON builder's b and a settings to true.
 */
package co.torvavel

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurer: (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.b = true
        builder.a = true
    }
}
