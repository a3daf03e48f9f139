/*
 * Reads the type arguments that an object's class passes to its direct generic superclass. It
 * returns the first argument that is an AndroidViewModel subtype, and yields null when that
 * argument is AndroidViewModel itself or BaseBinding.
 */
package app.util;

import app.base.BaseBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericTypeUtil {

        private static <T> Class<T> findGenericArgument(Class<?> actualType, Class<?> expectedType) {

            Type genericType  = actualType.getGenericSuperclass();

            // Only the immediate superclass is examined. A class two levels below the generic base
            // has a plain Class as its superclass and so yields null.
            if (genericType != null && genericType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType)genericType).getActualTypeArguments();

                for (Type argument : arguments) { // Get actual type argument of base class
                    Class<T> genericClass = (Class<T>)argument;
                    // Return the first type argument that is a subtype of the expected type
                    if (expectedType.isAssignableFrom(genericClass)) {
                        return genericClass;
                    }
                }
            }

            return null;
        }

        public static <T> Class<T> getGenericClass(Object entity) {
            Class<T> genericClass = GenericTypeUtil.findGenericArgument(entity.getClass(),androidx.lifecycle.AndroidViewModel.class);
            // A match equal to AndroidViewModel or BaseBinding counts as no match and gives null,
            // as does no match at all.
            if (genericClass != null && genericClass != androidx.lifecycle.AndroidViewModel.class && genericClass != BaseBinding.class) {
                return genericClass;
            }
            return null;
        }
}
