/*
 * No-op builder: b does nothing and the other methods ignore their arguments; a and c return the
 * shared instance a, while d returns the receiver.
 */
package org.slf4j.spi;

public class i_2 implements f_2 {

    public static final i_2 a = new i_2();

    @Override
    public final f_2 a(Throwable cause) {
        return a;
    }

    @Override
    public final void b() {}

    @Override
    public final f_2 c(Object value, String key) {
        return a;
    }

    @Override
    public final f_2 d(aws.smithy.kotlin.runtime.telemetry.logging.slf4j.j_2 message) {
        return this;
    }
}
