/*
 * Resolves class names written in Java source form to Class objects and keeps lookup tables
 * between primitives, their wrappers and their one-letter descriptors. forName loads primitive
 * names through a one-element array descriptor and rewrites trailing [] pairs through
 * toArrayClassName. When a load fails, it retries with the last dot turned into '$', so nested
 * classes written with dots can still resolve. The static block fills every map at class load, and
 * registerAbbreviation keeps the two name maps in step.
 */
package app.util3;

import java.util.HashMap;
import java.util.Map;

public class ClassUtils {

    public static final String PACKAGE_SEPARATOR = String.valueOf('.');

    public static final String INNER_CLASS_SEPARATOR = String.valueOf('$');

    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<>();

    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    public static final Map<String, String> NAME_TO_DESCRIPTOR;

    public static final Map<String, String> DESCRIPTOR_TO_NAME;

    static {
        PRIMITIVE_TO_WRAPPER.put(Boolean.TYPE, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(Byte.TYPE, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(Character.TYPE, Character.class);
        PRIMITIVE_TO_WRAPPER.put(Short.TYPE, Short.class);
        PRIMITIVE_TO_WRAPPER.put(Integer.TYPE, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(Long.TYPE, Long.class);
        PRIMITIVE_TO_WRAPPER.put(Double.TYPE, Double.class);
        PRIMITIVE_TO_WRAPPER.put(Float.TYPE, Float.class);
        // void maps to its own primitive class rather than to Void, so the reverse loop below
        // skips it and WRAPPER_TO_PRIMITIVE ends up with eight entries.
        PRIMITIVE_TO_WRAPPER.put(Void.TYPE, Void.TYPE);

        WRAPPER_TO_PRIMITIVE = new HashMap<>();

        for (Class<?> primitiveClazz : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> wrapperClazz = PRIMITIVE_TO_WRAPPER.get(primitiveClazz);
            if (!primitiveClazz.equals(wrapperClazz)) {
                WRAPPER_TO_PRIMITIVE.put(wrapperClazz, primitiveClazz);
            }
        }

        NAME_TO_DESCRIPTOR = new HashMap<>();
        DESCRIPTOR_TO_NAME = new HashMap<>();

        // void is not registered, so forName("void") goes on to Class.forName("void") and ends in
        // ClassNotFoundException.
        registerAbbreviation("int", "I");
        registerAbbreviation("boolean", "Z");
        registerAbbreviation("float", "F");
        registerAbbreviation("long", "J");
        registerAbbreviation("short", "S");
        registerAbbreviation("byte", "B");
        registerAbbreviation("double", "D");
        registerAbbreviation("char", "C");
    }

    public static Class<?> forName(ClassLoader classLoader, String className, boolean initialize) throws ClassNotFoundException {

        try {
            // A primitive has no loadable name of its own, so "int", for example, loads "[I" and
            // returns that array's component type, int.class.
            if (NAME_TO_DESCRIPTOR.containsKey(className)) {
                Class<?> clazz = Class.forName("[" + NAME_TO_DESCRIPTOR.get(className), initialize, classLoader);

                return clazz.getComponentType();
            }

            return Class.forName(toArrayClassName(className), initialize, classLoader);

        } catch (ClassNotFoundException classNotFoundException) {
            // Retries with the last dot replaced by '$', and the recursion keeps moving left:
            // "a.Outer.Inner" tries "a.Outer$Inner" and then "a$Outer$Inner". If all of these
            // fail, the first exception is rethrown.
            int lastdotIndex = className.lastIndexOf('.');
            if (lastdotIndex != -1) {
                try {
                    return forName(classLoader, className.substring(0, lastdotIndex) + '$' + className.substring(lastdotIndex + 1), initialize);
                } catch (ClassNotFoundException classNotFoundException2) {
                }
            }

            throw classNotFoundException;
        }
    }

    public static void registerAbbreviation(String className, String abbr) {
        NAME_TO_DESCRIPTOR.put(className, abbr);
        DESCRIPTOR_TO_NAME.put(abbr, className);
    }

    /**
     * Strips all whitespace, then turns each trailing [] into a leading [, so "java.lang.String
     * []" becomes "[Ljava.lang.String;" and "int[][]" becomes "[[I". A null name throws
     * NullPointerException, which forName does not catch.
     */
    public static String toArrayClassName(String className) {
        String trimmedClassName = StringUtils2.removeWhitespace(className);
        if (trimmedClassName == null) {
            throw new NullPointerException("className must not be null.");
        }
        if (trimmedClassName.endsWith("[]")) {
            StringBuilder classNameBuffer = new StringBuilder();
            while (trimmedClassName.endsWith("[]")) {
                trimmedClassName = trimmedClassName.substring(0, trimmedClassName.length() - 2);
                classNameBuffer.append("[");
            }
            String abbreviation = NAME_TO_DESCRIPTOR.get(trimmedClassName);
            if (abbreviation != null) {
                classNameBuffer.append(abbreviation);
            } else {
                classNameBuffer.append("L").append(trimmedClassName).append(";");
            }
            trimmedClassName = classNameBuffer.toString();
        }
        return trimmedClassName;
    }
}
