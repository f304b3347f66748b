/*
 * Declares a no-argument supplier of R, typed as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface ResultSupplier<R> extends Function<R> {
    R get();
}
