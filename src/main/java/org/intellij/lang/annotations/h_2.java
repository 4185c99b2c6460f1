/*
 * Empty package-private class, not visible outside this package.
 */
package org.intellij.lang.annotations;

class h_2 {}
