/*
 * Declares a four-argument function returning R, typed as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface QuaternaryFunction<P1, P2, P3, P4, R> extends Function<R> {
    R apply(P1 p1, P2 p2, P3 p3, P4 p4);
}
