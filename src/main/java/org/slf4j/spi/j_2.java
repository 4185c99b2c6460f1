/*
 * Declares three no-argument accessors returning an org.slf4j a_2, a String and a g_2.
 */
package org.slf4j.spi;

public interface j_2 {

    org.slf4j.a_2 a();

    String b();

    g_2 c();
}
