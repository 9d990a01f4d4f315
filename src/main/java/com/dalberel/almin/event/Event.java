package com.dalberel.almin.event;

public class Event<T> {

    /**
     * Set on first read and never reset, so content is delivered once.
     */
    private boolean hasBeenHandled = false;

    private T mContent;


    /**
     * Wraps non-null content that can be consumed only once.
     */
    public Event(T content) {
        if (content == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        mContent = content;
    }

    /**
     * Returns the content and prevents its use again.
     */
    public T getContentIfNotHandled() {
        // Repeat reads return null; callers treat null as consumed.
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return mContent;
        }
    }

    /**
     * Returns whether the content has been handled.
     */
    public boolean hasBeenHandled() {
        return hasBeenHandled;
    }
}
