/*
 * Fixed set of ranked tiers, each with a strict flag. precedes compares ranks, and an equal rank
 * counts as preceding only for a non-strict tier or LEVEL_9.
 */
package app.levels;

public class Tier {

    public static final Tier LEVEL_0 = new Tier(0, false);
    public static final Tier LEVEL_1 = new Tier(1, true);
    public static final Tier LEVEL_2 = new Tier(2, false);
    public static final Tier LEVEL_3 = new Tier(3, true);
    public static final Tier LEVEL_4 = new Tier(4, false);
    public static final Tier LEVEL_5 = new Tier(5, true);
    public static final Tier LEVEL_6 = new Tier(6, false);
    public static final Tier LEVEL_7 = new Tier(7, true);
    public static final Tier LEVEL_8 = new Tier(8, false);
    public static final Tier LEVEL_9 = new Tier(9, true);
    public static final Tier LEVEL_10 = new Tier(10, false);
    /**
     * Shares rank 10 with LEVEL_10 but is strict, so LEVEL_10.precedes(LEVEL_10_ALT) is true while
     * LEVEL_10_ALT.precedes(LEVEL_10) is false.
     */
    public static final Tier LEVEL_10_ALT = new Tier(10, true);

    /**
     * Twelve entries in rank order; both rank-10 tiers are included, so an index equals the rank
     * only for 0 to 10.
     */
    public static final Tier[] VALUES = new Tier[]{
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10,
            LEVEL_10_ALT
    };

    public final int rank;

    public final boolean strict;

    public Tier(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    /**
     * True if this tier has a lower rank, or the same rank while not strict (LEVEL_9 never counts as strict).
     */
    public boolean precedes(Tier o) {
        // LEVEL_9 is matched by identity, so a separately built new Tier(9, true) stays strict.
        // For example, LEVEL_1.precedes(LEVEL_1) is false and LEVEL_9.precedes(LEVEL_9) is true.
        return (rank < o.rank) || ((!strict || (LEVEL_9 == this)) && (rank == o.rank));
    }

}
