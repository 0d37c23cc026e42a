/*
 * Flattens an object's instance fields, by reflection, into a LinkedHashMap keyed by dotted paths.
 * toMap calls collectFields with a null prefix and an empty identity set. collectFields stores
 * simple values, collections, maps and arrays under their key, and recurses into any other object
 * with that key as the prefix, so field b of field a becomes "a.b".
 */
package reflect.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ObjectFieldMap {
    /**
     * Matched by exact class, so a plain new Object() counts as simple, while an instance of an
     * unlisted class is walked field by field.
     */
    public static final Set<Class<?>> SIMPLE_TYPES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.<Class<?>>asList(
                    Object.class,
                    String.class,
                    Boolean.class, Character.class,
                    Byte.class, Short.class, Integer.class, Long.class,
                    Float.class, Double.class)));

    public static Map<String, Object> toMap(Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            collectFields(object, map, null, Collections.newSetFromMap(new IdentityHashMap<>()));
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }

    public static boolean isSimpleValue(Object value) {
        // null counts as simple, so a null field is stored as a null value rather than skipped.
        return value == null || value instanceof Enum || SIMPLE_TYPES.contains(value.getClass());
    }

    /**
     * path holds the objects being flattened above this one; a field that leads back to one of them
     * is left out.
     */
    public static void collectFields(Object object, Map<String, Object> map, String prefix, Set<Object> path) throws IllegalAccessException {
        if (object == null || !path.add(object)) return;
        // getDeclaredFields covers only the runtime class itself, so fields inherited from
        // superclasses never reach the map.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers()))
                continue;

            field.setAccessible(true);
            Object value = field.get(object);
            String key = prefix == null ? field.getName() : prefix + "." + field.getName();
            // Lists, maps and arrays are kept whole, with their elements.
            if (isSimpleValue(value) || value instanceof Collection || value instanceof Map || value.getClass().isArray()) {
                map.put(key, value);
            } else {
                collectFields(value, map, key, path);
            }
        }
        // Removing the object on the way out cuts only true cycles; one instance reached through
        // two separate fields is still flattened under both keys.
        path.remove(object);
    }
}
