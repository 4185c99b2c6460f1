/*
 * Defines two String-typed attribute keys, region and account id, exposed as static fields for
 * Java callers.
 */
package app.constants

import aws.smithy.kotlin.runtime.collections.AttributeKey

object AwsKeys {
    @JvmField
    val awsRegionKey: AttributeKey<String> = AttributeKey("aws.smithy.kotlin#AwsRegion")
    @JvmField
    val accountIdKey: AttributeKey<String> = AttributeKey("aws.sdk.kotlin#AccountId")
}
