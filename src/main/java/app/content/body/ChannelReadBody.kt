/*
 * A ByteStream.ChannelStream subclass whose readFrom override yields no channel and throws
 * NullPointerException on every call.
 */
package app.content.body

import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.io.SdkByteReadChannel

class ChannelReadBody : ByteStream.ChannelStream() {

    override fun readFrom(): SdkByteReadChannel {
        throw NullPointerException()
    }
}
