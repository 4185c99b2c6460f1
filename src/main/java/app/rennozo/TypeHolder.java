package app.rennozo;

/**
 * Groups eleven empty final static nested classes that carry no state or behaviour and differ only
 * by name; the outer class is final too.
 */
public final class TypeHolder {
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

    public static final class Kilo {
    }
}
