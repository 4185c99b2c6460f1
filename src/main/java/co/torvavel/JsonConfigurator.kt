/*
 * Lambda object that sets both the b and a properties of a JsonBuilder to true.
 */
package co.torvavel

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurator : Function1<JsonBuilder, Unit> {
  override fun invoke(builder: JsonBuilder) {
    builder.b = true
    builder.a = true
  }
}
