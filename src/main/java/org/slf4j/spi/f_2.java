/*
 * Chainable contract: a, c and d return an f_2, while b returns nothing.
 */
package org.slf4j.spi;

public interface f_2 {

    f_2 a(Throwable cause);

    void b();

    f_2 c(Object value, String key);

    f_2 d(aws.smithy.kotlin.runtime.telemetry.logging.slf4j.j_2 message);
}
