/*
 * Declares one no-argument void method b, used by b_2 as a logger hook.
 */
package org.slf4j.spi;

public interface e_2 {

    void b();
}
