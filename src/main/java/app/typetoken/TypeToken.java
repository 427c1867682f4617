/*
 * Captures a full generic type at runtime. Either an anonymous subclass such as new
 * TypeToken<List<String>>(){} supplies its type argument, or a Type or Class is passed in
 * directly. Both paths canonicalise the type through GsonTypes, derive its raw class and cache its
 * hash. Equality compares the canonical types.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import java.util.Objects;

import com.google.gson.internal.GsonTypes;

public class TypeToken<T> {

    public final Class<? super T> rawClass;
    public final Type rawType;
    public final int hash;

    /**
     * Must run through a subclass that names the type argument; a subclass with no argument makes
     * resolveSuperType throw.
     */
    public TypeToken() {
        this.rawType = resolveSuperType(getClass());
        this.rawClass = (Class<? super T>) GsonTypes.getRawType(rawType);
        this.hash = rawType.hashCode();
    }

    public static Type resolveSuperType(Class<?> subclass) {
        Type superClass = subclass.getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Reads only the first type argument of the direct superclass, e.g. List<String> for the
        // anonymous example.
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        return GsonTypes.canonicalize(type);
    }

    public TypeToken(Type type) {
        this.rawType = GsonTypes.canonicalize(Objects.requireNonNull(type));
        this.rawClass = (Class<? super T>) GsonTypes.getRawType(rawType);
        this.hash = rawType.hashCode();
    }

    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> of(Type type) {
        return new TypeToken<>(type);
    }

    public final Class<? super T> getRawType() {
        return rawClass;
    }

    /**
     * Tokens built by different routes for the same type are equal, because both hold canonical
     * types.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
            && GsonTypes.equals(rawType, ((TypeToken<?>) o).rawType);
    }

    public final Type getType() {
        return rawType;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(rawType);
    }
}
