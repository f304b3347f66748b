/*
 * Holds one ReflectionProvider chosen at class load: an instance of the full Kotlin reflection
 * factory when it loads, otherwise a plain ReflectionProvider.
 */
package app.reflect;

import java.util.Objects;

import reflection.KotlinClass;

public final class Reflection {

  public static final ReflectionProvider factory;

  public static final KotlinClass[] emptyKClasses;

  /**
   * Wraps the given Java [Class] instance.
   */
  public static KotlinClass createKotlinClass(Class jClass) {
    Objects.requireNonNull(factory);
    return factory.createKotlinClass(jClass);
  }

  static {
    ReflectionProvider reflectionFactory = null;
    try {
      reflectionFactory = (ReflectionProvider)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
    } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
    }
    // Any of the caught failures leaves the variable null and selects the basic provider.
    if (reflectionFactory == null) {
      reflectionFactory = new ReflectionProvider();
    }
    factory = reflectionFactory;
    // Shared zero-length array, built once.
    emptyKClasses = new KotlinClass[0];
  }
}
