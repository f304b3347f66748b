package util.range;

public final class IntRange extends IntProgression implements Bounds {

    public static final Companion companion = new Companion();
    /**
     * 1..0 is empty because start exceeds end.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    @Override
    // util.range.Bounds
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.end);
    }

    @Override
    public final boolean equals(Object other) {
        // All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..2.
        if (other instanceof IntRange) {
            return isEmpty() ? ((IntRange) other).isEmpty() : this.start == ((IntRange) other).start && this.end == ((IntRange) other).end;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share -1 to agree with equals; otherwise 3..5 hashes to 3*31+5 = 98.
        return isEmpty() ? -1 : (this.start * 31) + this.end;
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.end;
    }

    @Override
    // util.range.Bounds
    public final Comparable getStart() {
        return Integer.valueOf(this.start);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.end;
    }

    public static final class Companion {
    }
}
