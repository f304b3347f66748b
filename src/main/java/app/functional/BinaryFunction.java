package app.functional;

import lambdas.FunctionBase;

/**
 * Two-argument function that maps P1 and P2 to R.
 */
public interface BinaryFunction<P1, P2, R> extends FunctionBase<R> {
    R apply(P1 p1, P2 p2);
}
