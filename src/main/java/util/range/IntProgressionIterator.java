/*
 * Iterates ints from start to last by step, where last must be a value the progression actually
 * reaches. Ending on equality with last avoids overflow checks.
 */
package util.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {

    public final int step;
    public final int last;
    public boolean hasMore;
    public int next;

    public IntProgressionIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;
        boolean nonEmpty = true;
        // A step of zero or less counts as descending; empty when start lies beyond last in that
        // direction, e.g. start 5, last 3, step 1.
        if (step <= 0 ? start < last : start > last) {
            nonEmpty = false;
        }
        this.hasMore = nonEmpty;
        this.next = nonEmpty ? start : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int next = this.next;
        // Before last, advance and return; at last, return it once, clear hasMore, then throw on
        // any further call.
        if (next != this.last) {
            this.next += this.step;
            return next;
        }
        if (this.hasMore) {
            this.hasMore = false;
            return next;
        }
        throw new NoSuchElementException();
    }
}
