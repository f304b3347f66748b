package app.reflect;

import reflection.KotlinClassifier;

/**
 * Represents a JVM class.
 */
public interface ClassLike extends KotlinClassifier {

  /**
   * Returns a Java [Class] instance corresponding to this class reference.
   */
  Class<?> getJavaClass();
}
