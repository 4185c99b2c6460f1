// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.engine

/** An engine the picker can be given. */
interface b_2
