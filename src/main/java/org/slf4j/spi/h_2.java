/*
 * Empty marker interface declaring no methods.
 */
package org.slf4j.spi;

public interface h_2 {}
