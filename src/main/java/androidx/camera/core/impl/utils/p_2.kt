/*
 * Declares p_2 as an empty class with no members or behavior.
 */
package androidx.camera.core.impl.utils

class p_2
