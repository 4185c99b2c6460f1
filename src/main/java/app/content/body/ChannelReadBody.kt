package app.content.body

import aws.smithy.kotlin.runtime.io.l0_2

class ChannelReadBody : aws.smithy.kotlin.runtime.content.d_2.b_2() {

    override fun a(): l0_2 {
        throw NullPointerException()
    }
}
