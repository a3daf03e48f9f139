package app.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.e0;

import n.g_2;
import n.s;

public class NullSafeConverterFactory extends g_2.a_2 {
    // Empty response bodies convert to null instead of being handed to the next converter.
    @Override
    public g_2<e0, ?> d(Type type, Annotation[] annotations, s retrofit) {
        // The delegate is looked up once, when this converter is created, and handles every body
        // that is not empty.
        final n.g_2<e0, ?> delegate = retrofit.m(this, type, annotations);
        return baseBody -> {
            if (baseBody.N() == 0) {
                return null;
            }
            return delegate.a(baseBody);
        };
    }
}
