package com.alibaba.doraemon.utils;

import java.lang.reflect.Field;

/**
 * Reads and writes a field by name, private ones and those of superclasses included.
 */
public class ReflectUtils {

    /**
     * Walks from the runtime class up through each superclass and returns the first declared field
     * with this name, so a subclass field hides a superclass field of the same name. It gives up
     * only after Object has been tried, and a null target throws NullPointerException at getClass.
     */
    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible lets private and protected fields be read and written as well.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object getProperty(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        return field(target, name).get(target);
    }

    public static void setProperty(Object target, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        field(target, name).set(target, value);
    }
}
