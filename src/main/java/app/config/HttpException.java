/*
 * An IOException for failed HTTP requests; no constructor sets a cause, and only the int-only
 * constructor puts the status code into the message.
 */
package app.config;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }

    public HttpException() {
    }

    public HttpException(int statusCode) {
        super("Http request failed with status code: " + statusCode, null);
    }
}
