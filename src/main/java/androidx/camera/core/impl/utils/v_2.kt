package androidx.camera.core.impl.utils

import androidx.lifecycle.h1_2
import androidx.lifecycle.o1_2
import androidx.lifecycle.r1_2
import transform.Transformer

/**
 * A [v_2] is only allowed to have one source.
 *
 * @param <I> Input value type.
 * @param <O> Output value type.
 */
open class v_2<I, O>(
    m: Any?,
    n: Transformer,
) : o1_2<O>() {

    @JvmField
    var o: h1_2<*>? = null

    @JvmField
    val m: Any?

    @JvmField
    val n: Transformer

    init {
        l = androidx.arch.core.internal.b_2()
        this.m = m
        this.n = n
    }

    /**
     * Returns m while no source is set, otherwise the transformed value of the source.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun d(): O? {
        val source = o ?: return m as O?
        return n.apply(source.d()) as O?
    }

    /**
     * Adding sources from outside is rejected so the only source is the one set through o.
     */
    final override fun <S> l(source: h1_2<S>, onChanged: r1_2<in S>) {
        throw UnsupportedOperationException()
    }

    /**
     * Detaches any previous source before storing the new one, so at most one source is ever
     * attached.
     */
    fun o(liveDataSource: h1_2<*>) {
        o?.let { m(it) }
        o = liveDataSource

        // Registration with the mediator is posted through d0_2 rather than made inline.
        d0_2.c(s_2(0, this, liveDataSource))
    }

    /**
     * Registers [source] with the mediator superclass.
     */
    private fun addSourceToMediator(source: h1_2<*>) {
        // Registers with the superclass directly, because this class's own override of l always
        // throws.
        super.l(source, SingleArgLambdas(this, 0)::invoke)
    }

    companion object {
        @JvmStatic
        fun n(liveData: v_2<*, *>, source: h1_2<*>) {
            liveData.addSourceToMediator(source)
        }
    }
}
