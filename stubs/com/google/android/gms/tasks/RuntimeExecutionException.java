// Stand-in for Google Play services Tasks' RuntimeExecutionException: getResult() of a failed Task throws it around the cause.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
