/*
 * Unchecked exception that SafeDailogBuilder throws when it is built with a context that is not an
 * Activity.
 */
package com.dorvorix.lib_dialog.base_dialog_hai;

public class SafeProgressDialogException extends RuntimeException{
    private static final long serialVersionUID = -1207140577197464355L;

    public SafeProgressDialogException() {
        super("need a activity context, otherwise i can not " +
                "protected your activity");
    }
}
