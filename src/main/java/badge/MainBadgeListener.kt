/*
 * Single-method callback for maps of badge counts; as a fun interface, it can be given as a
 * lambda.
 */
package badge

fun interface MainBadgeListener {
    fun onBadgeChanged(map: Map<String, Int>)
}
