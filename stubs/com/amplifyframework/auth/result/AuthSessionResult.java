// Stands in for AWS Amplify v1's AuthSessionResult (folder-backed replacement of Amplify): a value or a failure.
package com.amplifyframework.auth.result;

public final class AuthSessionResult<T> {
    public enum Type { SUCCESS, FAILURE }

    private final Type type;
    private final T value;

    private AuthSessionResult(Type type, T value) {
        this.type = type;
        this.value = value;
    }

    public static <T> AuthSessionResult<T> success(T value) {
        return new AuthSessionResult<>(Type.SUCCESS, value);
    }

    /**
     * Carries no error, unlike Amplify's failure, which holds an AuthException.
     */
    public static <T> AuthSessionResult<T> failure() {
        return new AuthSessionResult<>(Type.FAILURE, null);
    }

    public Type getType() {
        return type;
    }

    public T getValue() {
        return value;
    }
}
