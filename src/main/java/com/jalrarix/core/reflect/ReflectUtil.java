/*
 * Copies JSON objects into new instances of a class by field name, recursively. copy builds the
 * instance and walks fields, which lists instance fields from the top superclass down. Each value
 * that is present goes through convert, which picks a conversion by the field's raw type. convert
 * calls back into copy for nested objects and into itself for list items. Numbers are parsed
 * through BigDecimal from their text, so both JSON numbers and numeric strings fit numeric fields.
 */
package com.jalrarix.core.reflect;

import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 与 bean 之间的反射拷贝。
 */
public class ReflectUtil {

    /**
     * 用无参构造函数新建 cls 的实例，按字段名（区分大小写，含父类字段）从 json 取值填入。
     * 嵌套对象拷成字段的类型，数组按 List 的泛型参数逐个转换；String 字段遇到对象或数组时保留其 JSON 文本。
     */
    public static Object copy(Class<?> cls, JSONObject json) throws ReflectException, JSONException {
        Object bean;
        try {
            // With setAccessible, a private no-arg constructor works too. A class without one,
            // such as a non-static inner class or an interface, fails here.
            java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            bean = c.newInstance();
        } catch (Exception e) {
            throw new ReflectException("cannot create " + cls.getName(), e);
        }
        for (Field f : fields(cls)) {
            // Final fields, and keys missing from the JSON, keep the values the constructor gave
            // them.
            if (Modifier.isFinal(f.getModifiers()) || !json.has(f.getName())) {
                continue;
            }
            Object v = json.opt(f.getName());
            // A JSON null leaves a primitive field at its constructor value, while an object field
            // is set to null.
            if (v == null && f.getType().isPrimitive()) {
                continue;
            }
            try {
                f.set(bean, convert(f.getGenericType(), v));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new ReflectException(cls.getName() + "." + f.getName(), e);
            }
        }
        return bean;
    }

    /**
     * 实例字段（去掉 static、transient 和编译器生成的），父类的在前；到 java./android. 的类为止。
     */
    public static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<Field>();
        // The walk stops at the first class whose name starts with java. or android., so fields of
        // platform superclasses are never included.
        for (Class<?> c = cls; c != null && !c.getName().startsWith("java.") && !c.getName().startsWith("android."); c = c
                .getSuperclass()) {
            List<Field> own = new ArrayList<Field>();
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    own.add(f);
                }
            }
            // Each class's fields go in at the front, so superclass fields come first. Example:
            // for B extends A, the list holds A's fields and then B's.
            list.addAll(0, own);
        }
        return list;
    }

    private static Object convert(Type type, Object v) throws ReflectException, JSONException {
        if (v == null) {
            return null;
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (raw == String.class) {
            return v.toString();
        } else if (raw == int.class || raw == Integer.class) {
            // Example: 3.9, or the string 3.9, gives 3 for an int field, since intValue drops the
            // fraction. A value beyond the int range wraps around rather than failing.
            return number(v).intValue();
        } else if (raw == long.class || raw == Long.class) {
            return number(v).longValue();
        } else if (raw == double.class || raw == Double.class) {
            return number(v).doubleValue();
        } else if (raw == float.class || raw == Float.class) {
            return number(v).floatValue();
        } else if (raw == short.class || raw == Short.class) {
            return number(v).shortValue();
        } else if (raw == boolean.class || raw == Boolean.class) {
            // Anything other than a JSON boolean is true only for the text true in any case, or
            // for 1. Example: 0, yes and 1.0 all give false.
            return v instanceof Boolean ? v : "true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString());
        } else if (raw.isInstance(v)) {
            return v;
        } else if (v instanceof JSONArray && raw.isAssignableFrom(ArrayList.class)) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
                    : Object.class;
            JSONArray array = (JSONArray) v;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(item, array.opt(i)));
            }
            return list;
        } else if (v instanceof JSONObject) {
            // A nested object becomes a new instance of the field's raw type, so an abstract or
            // interface type fails inside copy.
            return copy(raw, (JSONObject) v);
        }
        throw new ReflectException("cannot put " + v + " into " + type);
    }

    private static BigDecimal number(Object v) throws ReflectException {
        try {
            // trim lets padded text such as " 42 " parse; BigDecimal also accepts exponent forms
            // such as 1e3.
            return new BigDecimal(v.toString().trim());
        } catch (NumberFormatException e) {
            throw new ReflectException("not a number: " + v, e);
        }
    }
}
