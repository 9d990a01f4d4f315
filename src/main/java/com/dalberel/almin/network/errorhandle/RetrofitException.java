package com.dalberel.almin.network.errorhandle;

/**
 * A failed request, by kind: a business error the server answered in its envelope (with the
 * server's code and message), a network failure, an HTTP error status, or anything else.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        BUSINESS, NETWORK, HTTP, UNEXPECTED
    }

    private final Kind mKind;
    private final int mCode;

    private RetrofitException(Kind kind, int code, String message, Throwable cause) {
        super(message, cause);
        mKind = kind;
        mCode = code;
    }

    /**
     * The server answered with a status other than success; code is that status.
     */
    public static RetrofitException businessError(int code, String message) {
        return new RetrofitException(Kind.BUSINESS, code, message, null);
    }

    public static RetrofitException networkError(Throwable cause) {
        return new RetrofitException(Kind.NETWORK, 0, "网络连接失败", cause);
    }

    public static RetrofitException httpError(int httpCode, Throwable cause) {
        return new RetrofitException(Kind.HTTP, httpCode, "服务器异常(" + httpCode + ")", cause);
    }

    public static RetrofitException unexpectedError(Throwable cause) {
        return new RetrofitException(Kind.UNEXPECTED, 0, "数据异常", cause);
    }

    public boolean isBusinessKind() {
        return mKind == Kind.BUSINESS;
    }

    public Kind getKind() {
        return mKind;
    }

    /**
     * The server's status for a business error, the HTTP status for an HTTP error, else 0.
     */
    public int getCode() {
        return mCode;
    }
}
