/*
 * Defines fixed categories, each a rank with flagged and hidden flags, and collects them in
 * VALUES.
 */
package app.levels;

public class Category {

    public static final Category ROOT = new Category(0, true, false);
    public static final Category TERTIARY = new Category(2, false, false);
    public static final Category QUATERNARY = new Category(3, true, false);
    public static final Category QUINARY = new Category(4, true, false);
    /**
     * Array index equals rank; rank 1 has no named constant and is the only hidden entry.
     */
    public static final Category[] VALUES = {
        ROOT,
        new Category(1, true, true),
        TERTIARY,
        QUATERNARY,
        QUINARY
    };
    public final int rank;
    public final boolean flagged;
    public final boolean hidden;

    public Category(int rank, boolean flagged, boolean hidden) {
        this.rank = rank;
        this.flagged = flagged;
        this.hidden = hidden;
    }
}
