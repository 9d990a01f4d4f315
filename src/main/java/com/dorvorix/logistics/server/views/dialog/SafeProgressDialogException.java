/*
 * Unchecked exception, with a fixed message, that SafeDailogBuilder throws when it is constructed
 * with a context that is not an Activity.
 */
package com.dorvorix.logistics.server.views.dialog;

public class SafeProgressDialogException extends RuntimeException {
    private static final long serialVersionUID = -1207140577197464355L;

    public SafeProgressDialogException() {
        super("need a activity context, otherwise i can not protected your activity");
    }
}
