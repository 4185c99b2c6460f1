package app.content.body

import aws.smithy.kotlin.runtime.io.f1_2

class ChannelWriteBody : aws.smithy.kotlin.runtime.content.d_2.d_3() {

    override fun a(): f1_2 {
        throw NullPointerException()
    }
}
