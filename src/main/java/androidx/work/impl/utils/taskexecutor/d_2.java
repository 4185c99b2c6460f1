package androidx.work.impl.utils.taskexecutor;

import annotation.Keep;

/**
 * Declares no members.
 */
@Keep
interface d_2 {
}
