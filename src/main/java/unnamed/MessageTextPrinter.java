/*
 * Prints a protobuf-style message as indented text, finding its fields by reflection over its
 * methods. appendFields picks getters in name order, decides which fields are set, and passes each
 * one to appendField. appendField recurses into lists, maps, map entries and nested messages,
 * adding two spaces per level. Strings and bytes are escaped and quoted, other values use their
 * string form, and unknown fields are appended last.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class MessageTextPrinter {
    /**
     * Source for indentation: appendIndent copies from it in chunks of up to 80 spaces.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * The output starts with '# ' and the given name, then each printed field on its own line at
     * indent 0.
     */
    public static String toDebugString(ProtoMessage message, String simpleName) {
        StringBuilder out = new StringBuilder();
        out.append("# ");
        out.append(simpleName);
        appendFields(message, out, 0);
        return out.toString();
    }

    public static void appendField(StringBuilder out, int bufferPos, String baseName, Object value) {
        // Lists and maps are flattened: each element or entry is printed as its own field with the
        // same name and indent, so an empty list prints nothing.
        boolean isList = value instanceof List;
        if (isList) {
            for (Object familyObject : (List) value) {
                appendField(out, bufferPos, baseName, familyObject);
            }
            return;
        }
        boolean isMap = value instanceof Map;
        if (isMap) {
            for (Object entry : ((Map) value).entrySet()) {
                appendField(out, bufferPos, baseName, entry);
            }
            return;
        }
        out.append('\n');
        appendIndent(bufferPos, out);
        if (!baseName.isEmpty()) {
            // camelCase field names are printed as snake_case
            StringBuilder sb = new StringBuilder();
            // Example: 'FooBarId' becomes 'foo_bar_id'. The first character is only lowercased and
            // never gets an underscore.
            sb.append(Character.toLowerCase(baseName.charAt(0)));
            for (int i = 1; i < baseName.length(); i++) {
                char ch = baseName.charAt(i);
                if (Character.isUpperCase(ch)) {
                    sb.append("_");
                }
                sb.append(Character.toLowerCase(ch));
            }
            baseName = sb.toString();
        }
        out.append(baseName);
        boolean isString = value instanceof String;
        if (isString) {
            out.append(": \"");
            String str = (String) value;
            // Strings are encoded with the text charset and then escaped the same way as byte
            // fields.
            LiteralBytes bytes = new LiteralBytes(str.getBytes(ProtoInternal.TEXT_CHARSET));
            out.append(ByteEscaper.escapeBytes(bytes));
            out.append('\"');
            return;
        }
        boolean isBytes = value instanceof ProtoBytes;
        if (isBytes) {
            out.append(": \"");
            out.append(ByteEscaper.escapeBytes((ProtoBytes) value));
            out.append('\"');
            return;
        }
        boolean isGeneratedMessage = value instanceof GeneratedProtoMessage;
        if (isGeneratedMessage) {
            out.append(" {");
            // A nested message opens a brace, prints its fields two spaces deeper, and closes on a
            // new line at the current indent.
            appendFields((GeneratedProtoMessage) value, out, bufferPos + 2);
            out.append("\n");
            appendIndent(bufferPos, out);
            out.append("}");
            return;
        }
        boolean isMapEntry = value instanceof Map.Entry;
        if (isMapEntry) {
            out.append(" {");
            Map.Entry entry = (Map.Entry) value;
            // A map entry prints as a block holding key and value fields, e.g. tags { key: "a"
            // value: 1 } spread over separate lines.
            appendField(out, bufferPos + 2, "key", entry.getKey());
            appendField(out, bufferPos + 2, "value", entry.getValue());
            out.append("\n");
            appendIndent(bufferPos, out);
            out.append("}");
            return;
        }
        // Any other value, such as a number, boolean or enum, falls back to its toString form.
        out.append(": ");
        out.append(value);
    }

    public static void appendIndent(int indent, StringBuilder out) {
        // Appends in chunks of up to 80 spaces, so indents wider than SPACES still work. A zero or
        // negative indent appends nothing.
        while (indent > 0) {
            int charsToAppend = Math.min(indent, SPACES.length);
            out.append(SPACES, 0, charsToAppend);
            indent -= charsToAppend;
        }
    }

    public static void appendFields(ProtoMessage message, StringBuilder out, int indentLevel) {
        // Setter names, has-methods and getters are gathered from the concrete class. Getters go
        // into a TreeMap, so fields print in alphabetical getter order rather than declaration
        // order.
        Set<String> hashSet = new HashSet<>();
        Map<String, Method> hashMap = new HashMap<>();
        Map<String, Method> treeMap = new TreeMap<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Static methods and names shorter than three characters are ignored. Any set-prefixed
            // method counts as a setter, whatever its visibility or parameters.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry<String, Method> entry : treeMap.entrySet()) {
            String substring = entry.getKey().substring(3);
            // A getFooList returning List prints as the repeated field 'Foo'. Getters ending in
            // OrBuilderList and a bare getList are excluded.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                Method next = entry.getValue();
                if (next != null && next.getReturnType().equals(List.class)) {
                    appendField(out, indentLevel, substring.substring(0, substring.length() - 4),
                            GeneratedProtoMessage.invokeMethod(next, message));
                    continue;
                }
            }
            // A getFooMap that is public, not deprecated and returns Map prints its entries under
            // 'Foo'.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                Method next = entry.getValue();
                if (next != null && next.getReturnType().equals(Map.class)
                        && !next.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(next.getModifiers())) {
                    appendField(out, indentLevel, substring.substring(0, substring.length() - 3),
                            GeneratedProtoMessage.invokeMethod(next, message));
                    continue;
                }
            }
            // Only getters with a matching setter count as fields; all other getters are skipped.
            boolean hasModifier = hashSet.contains("set".concat(substring));
            if (!hasModifier) {
                continue;
            }
            boolean endsBytes = substring.endsWith("Bytes");
            // getFooBytes is skipped when getFoo also exists, so that name is printed only through
            // getFoo.
            if (endsBytes && treeMap.containsKey("get".concat(substring.substring(0, substring.length() - 5)))) {
                continue;
            }
            Method next = entry.getValue();
            Method hasMethod = hashMap.get("has".concat(substring));
            if (next == null) {
                continue;
            }
            Object fieldValue2 = GeneratedProtoMessage.invokeMethod(next, message);
            if (hasMethod == null) {
                // Without a has-method, fields holding their default value are skipped
                if (fieldValue2 instanceof Boolean) {
                    if (!(Boolean) fieldValue2) {
                        continue;
                    }
                } else if (fieldValue2 instanceof Integer) {
                    if (((Integer) fieldValue2).intValue() == 0) {
                        continue;
                    }
                } else if (fieldValue2 instanceof Float) {
                    // Comparing raw bits means only +0.0 is skipped; -0.0 and NaN are printed.
                    if (Float.floatToRawIntBits(((Float) fieldValue2).floatValue()) == 0) {
                        continue;
                    }
                } else if (fieldValue2 instanceof Double) {
                    if (Double.doubleToRawLongBits(((Double) fieldValue2).doubleValue()) == 0L) {
                        continue;
                    }
                } else if (fieldValue2 instanceof String) {
                    if (fieldValue2.equals("")) {
                        continue;
                    }
                } else if (fieldValue2 instanceof ProtoBytes) {
                    if (fieldValue2.equals(ProtoBytes.EMPTY)) {
                        continue;
                    }
                } else if (fieldValue2 instanceof ProtoMessage) {
                    // A nested message is skipped only when it is the default instance itself,
                    // compared by identity.
                    if (fieldValue2 == ((ProtoMessage) fieldValue2).defaultInstance()) {
                        continue;
                    }
                } else if (fieldValue2 instanceof Enum) {
                    // An enum at ordinal 0 counts as unset.
                    if (((Enum) fieldValue2).ordinal() == 0) {
                        continue;
                    }
                }
            } else if (!(Boolean) GeneratedProtoMessage.invokeMethod(hasMethod, message)) {
                // When a has-method exists, its result alone decides: false skips the field, and
                // true prints it even if the value is a default.
                continue;
            }
            appendField(out, indentLevel, substring, fieldValue2);
        }
        // The message is cast to GeneratedProtoMessage here. Unknown fields, when present, print
        // after the known ones at the same indent.
        UnknownFieldData unknownFields2 = ((GeneratedProtoMessage) message).unknownFields;
        if (unknownFields2 != null) {
            unknownFields2.printWithIndent(out, indentLevel);
        }
    }
}
