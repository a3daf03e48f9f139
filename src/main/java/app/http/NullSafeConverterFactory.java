package app.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullSafeConverterFactory extends Converter.Factory {
    // Empty response bodies convert to null instead of being handed to the next converter.
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate is looked up once, when this converter is created, and handles every body
        // that is not empty.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return baseBody -> {
            if (baseBody.contentLength() == 0) {
                return null;
            }
            return delegate.convert(baseBody);
        };
    }
}
