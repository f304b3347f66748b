package app.reflect;

import function.FunctionMarker;

/**
 * Exposes a FunctionMarker for the implementing object.
 */
public interface TypeHolder {

  /**
   * Returns the function this object stands for.
   */
  FunctionMarker<?> getKotlinType();
}
