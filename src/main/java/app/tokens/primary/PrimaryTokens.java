/*
 * Groups ten empty, final nested classes, Alpha through Kappa, which have no members or behaviour
 * of their own.
 */
package app.tokens.primary;

public final class PrimaryTokens {

    public static final class Alpha {
    }

    public static final class Beta {
    }

    public static final class Gamma {
    }

    public static final class Delta {
    }

    public static final class Epsilon {
    }

    public static final class Zeta {
    }

    public static final class Eta {
    }

    public static final class Theta {
    }

    public static final class Iota {
    }

    public static final class Kappa {
    }
}
