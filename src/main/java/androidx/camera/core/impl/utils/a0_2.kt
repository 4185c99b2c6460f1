/*
 * Specializes v_2 to one type T, with p returned until a source is set and SwitchDelegate(4) as
 * the transformer.
 */
package androidx.camera.core.impl.utils

import app.media.SwitchDelegate

class a0_2<T>(@JvmField val p: Any?) :
    v_2<T, T>(p, SwitchDelegate(4))
