/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.belvivia.moss;

public final class EmptyHolder {}
