// Stand-in for the app's backend (test scope): the field list of the preference reply.
package stubs.server;

import com.chat.yixianglian.entity.PreferenceEntity;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields of the app's PreferenceEntity, so the reply names every field the app knows, each
 * answered with its zero value unless StandInServer sets it.
 */
final class PreferenceFields {
    static final List<Field> FIELDS = new ArrayList<>();

    static {
        for (Field f : PreferenceEntity.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                FIELDS.add(f);
            }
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
