// Stand-in for the app's backend (test scope): the field list of the preference reply.
package stubs.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields of the app's PreferenceEntity (read from the class when it is on the class path,
 * so the reply names every field the app knows), each answered with its zero value by default.
 */
final class PreferenceFields {
    static final List<Field> FIELDS = new ArrayList<>();

    static {
        try {
            Class<?> c = Class.forName("com.chat.yixianglian.entity.PreferenceEntity");
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    FIELDS.add(f);
                }
            }
        } catch (ClassNotFoundException | LinkageError e) {
            // Not built yet: the reply carries only the fields set by StandInServer.
        }
    }

    private PreferenceFields() {
    }

    static Object zero(Field f) {
        Class<?> t = f.getType();
        if (t == boolean.class || t == Boolean.class) {
            return false;
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
            return 0;
        }
        return "";
    }
}
