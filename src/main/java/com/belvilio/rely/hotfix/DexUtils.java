/*
 * Loads an archive with a DexClassLoader, then puts that loader's dex elements in front of the app
 * class loader's own. The app loader then searches the new archive first, so its classes take
 * precedence over same-named packaged ones. Works by reflection on the pathList and dexElements
 * fields of the platform loaders; a missing field or an access failure surfaces as an exception
 * from injectDexAtFirst.
 */
package com.belvilio.rely.hotfix;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * 将 dex/jar/apk 中的类注入到应用 ClassLoader 的 pathList 最前面 (nuwa 方式)
 */
public class DexUtils {

    public static void injectDexAtFirst(String dexPath, String defaultDexOptPath) throws Exception {
        ClassLoader appClassLoader = DexUtils.class.getClassLoader();
        // dexPath is also given as the native library search path, with the app loader as parent.
        DexClassLoader dexClassLoader = new DexClassLoader(dexPath, defaultDexOptPath, dexPath, appClassLoader);
        Object appPathList = getPathList(appClassLoader);
        Object baseDexElements = getDexElements(appPathList);
        Object newDexElements = getDexElements(getPathList(dexClassLoader));
        // The array is replaced, not mutated, with new elements first: one new and two existing
        // elements give [new, old1, old2].
        setField(appPathList, "dexElements", combineArray(newDexElements, baseDexElements));
    }

    private static Object getPathList(ClassLoader classLoader) throws NoSuchFieldException, IllegalAccessException {
        // pathList is declared on BaseDexClassLoader, so it is looked up there rather than on the
        // loader's runtime class, which may be a subclass.
        return getField(classLoader, BaseDexClassLoader.class, "pathList");
    }

    private static Object getDexElements(Object pathList) throws NoSuchFieldException, IllegalAccessException {
        return getField(pathList, pathList.getClass(), "dexElements");
    }

    private static Object getField(Object obj, Class<?> clazz, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    private static void setField(Object obj, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        // Looks the field up on obj's runtime class, so dexElements must be declared on the
        // pathList object's own class.
        Field field = obj.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(obj, value);
    }

    /**
     * @return first 的元素在前, second 的元素在后的新数组
     */
    private static Object combineArray(Object first, Object second) {
        int firstLength = Array.getLength(first);
        int secondLength = Array.getLength(second);
        // The component type is taken from first, so both arrays must hold the same element type.
        Object result = Array.newInstance(first.getClass().getComponentType(), firstLength + secondLength);
        System.arraycopy(first, 0, result, 0, firstLength);
        System.arraycopy(second, 0, result, firstLength, secondLength);
        return result;
    }
}
