/*
 * A ByteStream.SourceStream subclass whose readFrom override yields no source and throws
 * NullPointerException on every call.
 */
package app.content.body

import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.io.SdkSource

class ChannelWriteBody : ByteStream.SourceStream() {

    override fun readFrom(): SdkSource {
        throw NullPointerException()
    }
}
