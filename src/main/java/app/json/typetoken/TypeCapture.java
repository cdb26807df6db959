package app.json.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Represents a generic type {@code T}. A subclass of this class captures the
 * type argument so that the type information can be retrieved at runtime.
 * <p></p>
 * For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 * <p></p>
 * {@code TypeCapture<List<String>> list = new TypeCapture<List<String>>() {};}
 */
public class TypeCapture<T> {

  public final Type type;
  public final Class<? super T> rawType;

  public final int hash;

  /**
   * Constructs a new type literal. Derives represented class from type
   * parameter.
   * <p></p>
   * Clients create an empty anonymous subclass. Doing so embeds the type
   * parameter in the anonymous class's type hierarchy so we can reconstitute it
   * at runtime despite erasure.
   */
  public TypeCapture() {
    Type superclass = getClass().getGenericSuperclass();
    // A raw subclass, such as new TypeCapture() {} with no type argument, has a plain Class
    // superclass, so T cannot be recovered.
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }

    // Only the direct superclass is read, so T must be supplied by the immediate subclass; a
    // non-generic intermediate subclass ends in the exception above.
    ParameterizedType parameterized = (ParameterizedType) superclass;
    // Index 0 is T, the only type argument of TypeCapture.
    this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
    // Computed once; type is final, so the hash never changes.
    this.hash = type.hashCode();
  }

  /**
   * Constructs a type literal manually.
   */
  public TypeCapture(Type type) {
    // A null type fails here with NullPointerException.
    type = Objects.requireNonNull(type);
    this.type = $Gson$Types.canonicalize(type);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  /**
   * Check if this type is identical to the specified type.
   */
  @Override
  public final boolean equals(Object o) {
    // The concrete subclasses are not compared; two captures are equal when their types match.
    return o instanceof TypeCapture<?>
        && $Gson$Types.equals(type, ((TypeCapture<?>) o).type);
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(type);
  }
}
