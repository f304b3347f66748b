package app.functional;

import lambdas.FunctionBase;

/**
 * One-argument function that maps P1 to a result R.
 */
public interface UnaryFunction<P1, R> extends FunctionBase<R> {
    R apply(P1 p1);
}
