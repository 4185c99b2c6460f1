package app.obberex

import coil.request.Options as w_2

interface Keyer<T> {
    fun key(data: T, options: w_2): String
}
