package com.brimelio.internal

import com.brimelio.BrimeLioEvent
import java.io.OutputStream

private class z_2(
    @JvmField val e: o_2,
    @JvmField val f: ArrayList<BrimeLioEvent>,
) : (OutputStream) -> Unit {
    override fun invoke(outputStream: OutputStream) {
        val gsonHolder = e.a.b()
        val writer = outputStream.bufferedWriter(Charsets.UTF_8)
        // Passing the explicit list type makes Gson serialize each element as BrimeLioEvent instead
        // of inferring the type from the runtime ArrayList.
        gsonHolder.a.toJson(f, y_2().type, writer)
        // Flushing pushes the buffered characters into the stream. The stream itself is not closed
        // here.
        writer.flush()
    }
}
