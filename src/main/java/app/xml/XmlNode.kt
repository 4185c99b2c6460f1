package app.xml

import aws.smithy.kotlin.runtime.g_2

/**
 * Only toString is defined, and it always returns the same fixed text whatever the instance holds.
 */
@g_2
class XmlNode {
    override fun toString(): String = "XmlNode(null)"

    @g_2
    class Builder
}
