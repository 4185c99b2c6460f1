/*
 * Empty package-private interface; @Keep stops code shrinking from removing it.
 */
package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.Keep;

@Keep
interface d_2 {
}
