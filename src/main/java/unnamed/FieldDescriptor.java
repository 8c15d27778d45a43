/*
 * Pairs a field name with annotations keyed by their annotation type. Descriptors are made
 * directly, through of with no annotations, or through the Builder, which collects annotations and
 * freezes a copy on build. Equality and hashing use both the name and the annotation map.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a field.
 */
public final class FieldDescriptor {
    public final String name;
    /**
     * Keyed by each annotation's annotationType(), so at most one annotation per type is held.
     */
    public final Map<Class<?>, Annotation> properties;

    /**
     * Allows for creating fields with properties.
     */
    public static final class Builder {
        public final String name;
        public Map<Class<?>, Annotation> annotations = null;

        public Builder(String name) {
            this.name = name;
        }

        public Builder addAnnotation(Annotation annotation) {
            if (annotations == null) {
                annotations = new HashMap<Class<?>, Annotation>();
            }
            // A second annotation of the same type replaces the first one.
            this.annotations.put(annotation.annotationType(), annotation);
            return this;
        }

        public FieldDescriptor build() {
            // The map is copied before it is wrapped, so later addAnnotation calls on this builder
            // do not change descriptors already built. With no annotations, the shared empty map
            // is used.
            return new FieldDescriptor(name, annotations == null ? Collections.<Class<?>, Annotation>emptyMap() :
                    Collections.unmodifiableMap(new HashMap<Class<?>, Annotation>(annotations)));
        }
    }

    public FieldDescriptor(String name, Map<Class<?>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Returns the name of the field.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns a property of the field.
     */
    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getProperty(Class<T> propertyType) {
        // Returns null when no annotation of that type was added.
        return (T) properties.get(propertyType);
    }

    /**
     * Creates a field descriptor with the specified name.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Annotation>emptyMap());
    }

    /**
     * Creates a field descriptor builder for the field with the specified name.
     */
    public static Builder builder(String name) {
        return new Builder(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) o;

        // Two descriptors with the same name but different annotations are not equal.
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the annotation values are printed, not their type keys.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }
}
