/*
 * Unchecked exception whose int constructor maps a result code to a message: NO_DATA (2) gives the
 * no-data text, and any other code gives "error".
 */
package com.ralravel.utils.http;

public class HttpTimeException extends RuntimeException {

    public static final int NO_DATA = 0x2;

    public HttpTimeException(int ids) {
        this(getApiExceptionMessage(ids));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(int resultCode) {
        switch (resultCode) {
            case NO_DATA:
                return "无数据";
        }
        return "error";
    }

}
