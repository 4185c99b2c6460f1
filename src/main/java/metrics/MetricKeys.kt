/*
 * Stores metrics as a mutable set under metricsKey, either directly in a w_2 or in an
 * AttributesScope's attributesView, and offers membership, add and remove helpers over it. Each
 * helper tests the key with b before reading the set through e_2.b. When that test fails, the add
 * helpers store a new one-element set with n; otherwise they add to the set already stored, so
 * duplicates collapse.
 */
package metrics

import aws.smithy.kotlin.runtime.collections.a_2
import aws.smithy.kotlin.runtime.collections.e_2
import aws.smithy.kotlin.runtime.collections.w_2
import attributes.AttributesScope

internal val metricsKey: a_2<MutableSet<Metric>> = a_2("")
internal val secondaryMetricsKey: a_2<MutableSet<Metric>> = a_2("")
internal val tertiaryMetricsKey: a_2<MutableSet<Metric>> = a_2("")

internal fun AttributesScope.containsMetric(metric: MetricEntry): Boolean {
    val metricsView = attributesView
    return metricsView.b(metricsKey) && e_2.b(metricsView, metricsKey).contains(metric)
}

internal fun w_2.addMetricTo(metric: Metric) {
    if (this.b(metricsKey)) {
        val existing = e_2.b(this, metricsKey)
        existing.add(metric)
    } else {
        n(metricsKey, mutableSetOf(metric))
    }
}

internal fun AttributesScope.addMetric(metric: Metric) {
    val view = attributesView
    if (view.b(metricsKey)) {
        val existing = e_2.b(view, metricsKey)
        existing.add(metric)
    } else {
        view.n(metricsKey, mutableSetOf(metric))
    }
}

/**
 * Does nothing when the key test fails.
 */
internal fun AttributesScope.removeMetric(metric: MetricEntry) {
    val metricsView = attributesView
    if (metricsView.b(metricsKey)) {
        val metrics = e_2.b(metricsView, metricsKey)
        metrics.remove(metric)
    }
}
