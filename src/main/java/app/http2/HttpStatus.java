/*
 * Source-retained annotation type holding common HTTP status codes, from 200 OK to 500 server
 * error.
 */
package app.http2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HttpStatus {
    int HTTP_OK = 200;
    int HTTP_BAD_REQUEST = 400;
    int HTTP_UNAUTHORIZED = 401;
    int HTTP_FORBIDDEN = 403;
    int HTTP_NOT_FOUND = 404;
    int HTTP_SERVER_ERROR = 500;
}
