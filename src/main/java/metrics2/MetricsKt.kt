/*
 * Attaches a metric to credentials. Mutable attributes are changed in place and the same
 * credentials are returned. Otherwise the attributes are copied into a mutable map, the metric is
 * added there, and a copy of the credentials carries the new map.
 */
package metrics2

import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.copy
import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.toMutableAttributes
import metrics.Metric
import metrics.addMetricTo

internal fun Credentials.withMetric(metric: Metric): Credentials {
    val current = attributes
    // Mutable attributes take the metric in place
    if (current is MutableAttributes) {
        current.addMetricTo(metric)
        return this
    }
    val attrs = current.toMutableAttributes()
    attrs.addMetricTo(metric)
    return copy(attributes = attrs)
}
