package app.reflect;

import function.FunctionMarker;

/**
 * A function that knows how many parameters it takes.
 */
public interface FunctionLike<R> extends FunctionMarker<R> {

  /**
   * The number of parameters this function accepts.
   */
  int getArity();
}
