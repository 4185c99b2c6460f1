/*
 * Deprecated final holder of seventeen nested annotation types, none declaring elements; lacking
 * @Retention, each defaults to class-file retention and is invisible to runtime reflection.
 */
package org.intellij.lang.annotations;

@Deprecated
public final class c_2 {

    public @interface l_2 {}

    public @interface m_2 {}

    public @interface o_2 {}

    public @interface n_2 {}

    public @interface f_2 {}

    public @interface p_2 {}

    public @interface j_2 {}

    public @interface b_2 {}

    public @interface k_2 {}

    public @interface c_3 {}

    public @interface h_2 {}

    public @interface q_2 {}

    public @interface a_2 {}

    public @interface i_2 {}

    public @interface d_2 {}

    public @interface e_2 {}

    public @interface g_2 {}
}
