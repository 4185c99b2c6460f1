/*
 * Groups ten empty static nested classes that differ only by name and hold no fields or methods.
 */
package app.fenlalor;

/**
 * Final outer class; each nested class is also final, so none of them can be subclassed.
 */
public final class TypeHolder2 {
    public static final class Alpha {
    }

    public static final class Bravo {
    }

    public static final class Charlie {
    }

    public static final class Delta {
    }

    public static final class Echo {
    }

    public static final class Foxtrot {
    }

    public static final class Golf {
    }

    public static final class Hotel {
    }

    public static final class India {
    }

    public static final class Juliet {
    }
}
