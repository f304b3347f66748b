package app.functional;

import lambdas.FunctionBase;

/**
 * Zero-argument function that supplies a result of type R.
 */
public interface ResultSupplier<R> extends FunctionBase<R> {
    R get();
}
