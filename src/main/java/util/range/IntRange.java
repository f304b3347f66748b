/*
 * Closed int range with step 1, built on IntProgression and exposed through Bounds as boxed
 * Integers.
 */
package util.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements Bounds {

    public static final Companion companion = new Companion();
    /**
     * Canonical empty range, since first (1) exceeds last (0).
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    @Override
    // util.range.Bounds
    public final Comparable getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their endpoints, so 5..2 equals 1..0; non-empty
            // ones compare first and last.
            return isEmpty() ? ((IntRange) other).isEmpty() : getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 2..3 hashes to 2*31+3 = 65; every empty range gets -1, matching equals.
        return isEmpty() ? -1 : (getFirst() * 31) + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    // util.range.Bounds
    public final Comparable getStart() {
        return Integer.valueOf(getFirst());
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
    }
}
