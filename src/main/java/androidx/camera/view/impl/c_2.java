/*
 * Declares an empty package-private interface marked with the Keep2 annotation.
 */
package androidx.camera.view.impl;

import annotations.Keep2;

@Keep2
interface c_2 {}
