// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.adapter.holder

/** Preview page holder; [a_2] receives the page's events. */
class b_2 {
    /** a: the image was long-pressed, b: back, c: a title for a video page. */
    interface a_2 {
        fun a()

        fun b()

        fun c(s: String?)
    }
}
