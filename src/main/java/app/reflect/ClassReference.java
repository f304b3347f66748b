/*
 * Wraps a Java Class as a classifier for use without full Kotlin reflection; equality and hash
 * code depend only on the wrapped class, so two references to one class compare equal.
 */
package app.reflect;

import util.Utils;

public final class ClassReference implements ClassLike {

  public final Class<?> jClass;

  /**
   * Creates a [ClassReference] wrapping the given Java [jClass].
   */
  public ClassReference(Class<?> jClass) {
    Utils.checkNotNullParameter(jClass, "jClass");
    this.jClass = jClass;
  }

  @Override
  public Class<?> getJavaClass() {
    return jClass;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ClassReference && Utils.areEqual(jClass, ((ClassReference) other).jClass);
  }

  @Override
  public int hashCode() {
    return jClass.hashCode();
  }

  @Override
  public String toString() {
    return Utils.stringPlus(jClass.toString(), " (Kotlin reflection is not available)");
  }
}
