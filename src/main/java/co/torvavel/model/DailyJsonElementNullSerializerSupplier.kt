/*
 * Returns DailyJsonElementNullSerializer as it is, typed as Any, and builds nothing.
 */
package co.torvavel.model

/** Supplies [DailyJsonElementNullSerializer]. */
object DailyJsonElementNullSerializerSupplier: () -> Any {
    override fun invoke() = DailyJsonElementNullSerializer
}
