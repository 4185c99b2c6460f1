/*
 * Subclass of b3_2 marked s_2; only subclasses can construct it.
 */
package androidx.camera.video

import androidx.camera.core.b3_2

@s_2
class x_2 protected constructor() : b3_2(null, null) {

    class a_2

    class b_2
}
