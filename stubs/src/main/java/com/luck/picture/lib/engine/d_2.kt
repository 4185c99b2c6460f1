// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.engine

/** Image loading settings the picker can be given. */
interface d_2
