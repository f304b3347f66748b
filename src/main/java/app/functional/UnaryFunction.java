/*
 * Declares a one-argument function returning R, typed as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface UnaryFunction<P1, R> extends Function<R> {
    R apply(P1 p1);
}
