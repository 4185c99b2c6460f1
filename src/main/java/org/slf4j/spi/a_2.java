/*
 * Empty marker interface declaring no methods, implemented by b_2.
 */
package org.slf4j.spi;

public interface a_2 {}
