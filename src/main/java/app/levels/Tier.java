/*
 * Orders tiers by level, where a lower level outranks a higher one, and lists the predefined tiers
 * in VALUES.
 */
package app.levels;

/**
 * @noinspection ALL
 */
public class Tier {
    public static final Tier NONE = new Tier(0, false);
    public static final Tier LOW = new Tier(2, false);
    public static final Tier MEDIUM = new Tier(4, false);
    public static final Tier HIGH = new Tier(6, false);
    public static final Tier MAX = new Tier(9, true);
    /**
     * Levels ascend from 0 to 10 with 10 listed twice, once non-exclusive and once exclusive; only
     * five entries have named constants.
     */
    public static final Tier[] VALUES = new Tier[]{
        NONE,
        new Tier(1, true),
        LOW,
        new Tier(3, true),
        MEDIUM,
        new Tier(5, true),
        HIGH,
        new Tier(7, true),
        new Tier(8, false),
        MAX,
        new Tier(10, false),
        new Tier(10, true)
    };
    public final int level;
    public final boolean exclusive;

    public Tier(int level, boolean exclusive) {
        this.level = level;
        this.exclusive = exclusive;
    }

    // A lower level always wins; on an equal level only a non-exclusive tier or MAX does.
    public final boolean supersedes(Tier other) {
        int otherLevel = other.level;
        int thisLevel = level;

        // For example, two exclusive level-7 tiers do not supersede each other, but MAX, matched
        // by identity rather than by value, supersedes an equal-level tier.
        return thisLevel < otherLevel || (!exclusive || MAX == this) && thisLevel == otherLevel;
    }
}
