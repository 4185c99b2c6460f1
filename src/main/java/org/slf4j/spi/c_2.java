/*
 * Extends the org.slf4j c_2 type with one no-argument void method n.
 */
package org.slf4j.spi;

public interface c_2 extends org.slf4j.c_2 {

    void n();
}
