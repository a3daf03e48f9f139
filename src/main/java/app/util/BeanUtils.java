/*
 * Copies property values between two objects by reflection, pairing each getter declared on the
 * source class with the setter of the same suffix declared on the target class. getDeclaredMethods
 * sees only methods declared directly on each class, so inherited getters and setters take no
 * part. Null values and empty collections are never copied, which leaves the target's value as it
 * was. Any reflection exception propagates to the caller.
 */
package app.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BeanUtils {
    public static void copyProperties(Object src, Object dest) throws Exception {
        BeanUtils.copyPropertiesExclude(src, dest, null);
    }

    public static void copyPropertiesExclude(Object src, Object dest, String[] excludeArray) throws Exception {

        List<String> excludeFieldList = null;
        if (excludeArray != null && excludeArray.length > 0) {
            excludeFieldList = Arrays.asList(excludeArray);
        }

        Method[] methodsSource = src.getClass().getDeclaredMethods();
        Method[] methodsTarget = dest.getClass().getDeclaredMethods();

        for (int i = 0; i < methodsSource.length; i++) {
            Method sourceMethod = methodsSource[i];
            String methodName = sourceMethod.getName();

            // The name test is a substring match. Any name containing "get" passes, and every name
            // containing "getId", such as getIdCard, is skipped.
            if (!methodName.contains("get")) {
                continue;
            } else if (methodName.contains("getId")) {
                continue;
            }

            // Exclusion compares the whole suffix in lower case: getUserName is excluded by
            // "username" but not by "userName".
            if (excludeFieldList != null && excludeFieldList.contains(methodName.substring(3).toLowerCase())) {
                continue;
            }
            // find the set method of target
            Method targetMethod = findMethod(methodsTarget, "set" + methodName.substring(3));
            if (targetMethod == null) {
                continue;
            }

            Object objValue = sourceMethod.invoke(src);
            if(objValue == null || objValue instanceof Collection && ((Collection<?>)objValue).size() <= 0) {
                continue;
            }
            targetMethod.invoke(dest, objValue);
        }
    }

    /**
     * A null or empty include list copies nothing. Unlike the exclude variant, getId is not
     * skipped. Names are matched after lowercasing only the first letter, so getUserName matches
     * "userName".
     */
    public static void copyPropertiesInclude(Object src, Object dest, String[] includeArray) throws Exception {
        if (includeArray == null || includeArray.length <= 0) {
            return;
        }
        List<String> includefieldList = Arrays.asList(includeArray);


        Method[] methodsSource = src.getClass().getDeclaredMethods();
        Method[] methodsTarget = dest.getClass().getDeclaredMethods();

        for (int i = 0; i < methodsSource.length; i++) {
            Method sourceMethod = methodsSource[i];
            String methodName = sourceMethod.getName();

            if (!methodName.contains("get")) {
                continue;
            }

            String prefName = methodName.substring(3);
            prefName = prefName.substring(0, 1).toLowerCase() + prefName.substring(1);
            if (includefieldList.contains(prefName)) {
                // find the set method of target
                Method targetMethod = findMethod(methodsTarget, "set" + methodName.substring(3));
                if (targetMethod == null) {
                    continue;
                }
                Object objValue = sourceMethod.invoke(src);
                if(objValue == null || objValue instanceof Collection && ((Collection<?>)objValue).size() <= 0) {
                    continue;
                }
                targetMethod.invoke(dest, objValue);
            }

        }
    }

    /**
     * Linear search by exact name. Returns null when no method has that name.
     */
    public static Method findMethod(Method[] aMethods, String aName) {
        for (int i = 0; i < aMethods.length; i++) {
            if (aMethods[i].getName().equals(aName))
                return aMethods[i];
        }
        return null;
    }
}
