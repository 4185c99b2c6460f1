/*
 * Declares an annotation allowed only on annotation classes, kept in binary output, with a nested
 * WARNING/ERROR enum.
 */
package f

import kotlin.p_2
import mh.e_2
import mh.f_2

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@p_2
@e_2
@f_2
annotation class a_2 {
    enum class a_3 {
        WARNING,
        ERROR,
    }
}
