/*
 * Element-free annotation type, itself annotated with f_2, with default class retention.
 */
package org.intellij.lang.annotations;

@f_2
public @interface g_2 {}
