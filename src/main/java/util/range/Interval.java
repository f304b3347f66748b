/*
 * Extends Bounds with queries for whether the range is closed and whether it is empty.
 */
package util.range;

public interface Interval<T extends Comparable<? super T>> extends Bounds<T> {

    boolean isClosed();

    boolean isEmpty();
}
