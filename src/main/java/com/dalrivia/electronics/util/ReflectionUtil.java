/*
 * Calls methods and reads or writes fields by name through reflection, accepting a class name, a
 * Class or an object as the target. A String is loaded with Class.forName and the resulting Class
 * becomes the receiver, so those two forms reach only static members, while an object reaches its
 * instance members. Lookups see only members declared on that exact class, not inherited ones, and
 * access checks are switched off before use. Failures are printed and reported through the return
 * value rather than thrown.
 */
package com.dalrivia.electronics.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * 调用方法
     *
     * @param classObj 类, new, String
     * @param method   方法名
     * @param params   参数，可直接传类名
     */
    public static <T> T invokeMethod(Object classObj, String method, Object... params) {

        if (params == null) {
            params = new Object[0];
        }

        // 形参
        int paramsLen = params.length;
        Class[] paramsType = new Class[paramsLen];

        for (int i = 0; i < paramsLen; i++) {
            Object param = params[i];
            if (param instanceof Class<?>) {
                paramsType[i] = (Class<?>) param;
                // A Class element stands for a null argument of that declared type, so the
                // caller's array is changed in place.
                params[i] = null;
            } else {
                // Types come from runtime classes, so an Integer argument matches an Integer
                // parameter but not an int one. A null element throws here, before the try block.
                paramsType[i] = param.getClass();
            }
        }


        try {
            Class<?> clazz;
            if (classObj instanceof String) {
                clazz = Class.forName(classObj.toString());
                classObj = clazz;
            } else if (classObj instanceof Class<?>) {
                clazz = (Class<?>) classObj;
            } else {
                clazz = classObj.getClass();
            }

            Method meth = clazz.getDeclaredMethod(method, paramsType);
            meth.setAccessible(true);
            // A null result can mean failure, a method that returned null, or a void method.
            return (T) meth.invoke(classObj, params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 读写属性
     * 填写一个或多个 属性名
     *
     * @return 如果不报错, 则至少返回true, 填写一个属性名则返回该属性值 <br>
     * classObj: 类 或 类名 或 对象obj <br>
     */
    public static <T> T getOrSetField(Object classObj, Object... params) {

        // Accepts either one name (read) or name/value pairs (write). An odd count other than 1
        // returns null, and an empty array passes this check and returns TRUE without touching
        // anything.
        if (params == null || (params.length % 2 != 0 & params.length != 1)) {
            return null;
        }

        try {

            Class<?> clazz;
            if (classObj instanceof String) {
                clazz = Class.forName(classObj.toString());
                classObj = clazz;
            } else if (classObj instanceof Class<?>) {
                clazz = (Class<?>) classObj;
            } else {
                clazz = classObj.getClass();
            }

            // 获取属性值
            if (params.length == 1) {
                Field field = clazz.getDeclaredField(params[0].toString());
                field.setAccessible(true);
                return (T) field.get(classObj);
            }


            // 设置全部属性
            String field;
            Object value;
            Field field_obj;
            for (int i = 0; i < params.length; i += 2) {
                field = params[i].toString();
                value = params[i + 1];

                field_obj = clazz.getDeclaredField(field);
                field_obj.setAccessible(true);

                // Pairs are applied in order; if a later pair fails, earlier assignments stay in
                // place and FALSE is returned.
                field_obj.set(classObj, value);
            }

            return (T) Boolean.TRUE;


        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed read returns null; a failed write returns FALSE.
        return params.length == 1 ? null : (T) Boolean.FALSE;
    }
}
