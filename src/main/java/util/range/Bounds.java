/*
 * Generic access to the start and inclusive end of a range of comparable values.
 */
package util.range;

public interface Bounds<T extends Comparable<? super T>> {

    T getStart();

    T getEndInclusive();
}
