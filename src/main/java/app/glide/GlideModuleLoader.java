/*
 * Turns a class name into a GlideModule by reflection. The class is looked up, built through its
 * no-argument constructor and type-checked, and each failure surfaces as an unchecked exception
 * that carries the cause.
 */
package app.glide;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
  public static GlideModule loadModule(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module;
    try {
      // Only a declared no-argument constructor qualifies, so a class with only parameterized
      // constructors fails with NoSuchMethodException.
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      module = constructor.newInstance();
    } catch (InstantiationException e) {
      throwInstantiationError(clazz, e);
      // unreachable: throwInstantiationError always throws
      throw new RuntimeException();
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
      throw new RuntimeException();
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
      throw new RuntimeException();
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
      throw new RuntimeException();
    }

    // A loadable class that does not implement GlideModule is rejected here, and the
    // message includes the instance's toString.
    if (!(module instanceof GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (GlideModule) module;
  }

  /**
   * Always throws, yet returns void, so each catch above needs its own throw for the compiler; the
   * message names the class and keeps the cause.
   */
  public static void throwInstantiationError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
