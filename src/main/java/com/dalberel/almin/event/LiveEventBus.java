/*
 * Keeps one process-wide map from string keys to LiveData channels and creates a channel the first
 * time a key is subscribed to or posted on. A key is the event key, followed by the tag when one
 * is given. Observers are wrapped so that a value already held by a reused channel is not replayed
 * to them. Later posts reach them normally, and channels stay until clear removes them.
 */
package com.dalberel.almin.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class LiveEventBus {

    private final Map<Object, LiveBusData<Object>> mLiveBus = new HashMap<>();

    private LiveEventBus() {

    }
    public <T> MutableLiveData<T> subscribe(Object eventKey) {
        return subscribe(eventKey, "");
    }
    public <T> MutableLiveData<T> subscribe(Object eventKey, String tag) {
        // The Class argument only fixes T for the caller, and no runtime type check is made.
        return subscribe(eventKey, tag, (Class<T>) Object.class);
    }
    public <T> MutableLiveData<T> subscribe(Object eventKey, Class<T> type) {
        return subscribe(eventKey, null, type);
    }
    public <T> MutableLiveData<T> subscribe(Object eventKey, String tag, Class<T> type) {
        String concatEventKey = mergeEventKey(eventKey, tag);
        // A new channel is marked first-subscribe, and any repeat subscribe, including the one
        // inside postEvent, clears that mark.
        if (!mLiveBus.containsKey(concatEventKey)) {
            mLiveBus.put(concatEventKey, new LiveBusData<>(true));
        } else {
            mLiveBus.get(concatEventKey).isFirstSubscribe = false;
        }
        return (MutableLiveData<T>) mLiveBus.get(concatEventKey);
    }

    public <T> MutableLiveData<T> postEvent(Object eventKey, T value) {
        return postEvent(eventKey, null, value);
    }
    public <T> MutableLiveData<T> postEvent(Object eventKey, String tag, T value) {
        String concatEventKey = mergeEventKey(eventKey, tag);
        // Going through subscribe creates the channel if it is absent, so a value posted before
        // anyone subscribes is held. The merged key is passed with an empty tag so that it is not
        // merged again.
        MutableLiveData<T> liveData = subscribe(concatEventKey);
        liveData.postValue(value);
        return liveData;
    }

    private String mergeEventKey(Object key, String tag) {
        // With the tag "ok", the key "login" becomes "loginok". A null or empty tag returns the
        // key itself, which must then be a String for the cast.
        return !TextUtils.isEmpty(tag) ? key + tag : (String) key;
    }

    public void clear(Object eventKey) {
        clear(eventKey, null);
    }

    public void clear(Object eventKey, String tag) {
        if (mLiveBus.size() > 0) {
            String finalKey = mergeEventKey(eventKey, tag);
            mLiveBus.remove(finalKey);
        }
    }

    public static LiveEventBus get() {
        return Holder.instance;
    }

    /**
     * Holds the singleton instance.
     */
    private static class Holder {
        private static volatile LiveEventBus instance = new LiveEventBus();
    }

    private static class ObserverWrapper<T> implements Observer<T> {

        private Observer<T> observer;
        private boolean isChanged;

        private ObserverWrapper(Observer<T> observer, boolean isChanged) {
            this.observer = observer;
            this.isChanged = isChanged;
        }

        @Override
        public void onChanged(@Nullable T t) {
            // A wrapper created with isChanged false drops only the first value it sees and passes
            // on every later one.
            if (isChanged) {
                if (observer != null)
                    observer.onChanged(t);
            } else {
                isChanged = true;
            }
        }
    }

    public static class LiveBusData<T> extends MutableLiveData<T> {

        private boolean isFirstSubscribe;

        LiveBusData(boolean isFirstSubscribe) {
            this.isFirstSubscribe = isFirstSubscribe;
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Checked at observe time: if the mark is cleared and the channel holds a value,
            // LiveData's replay of that value on attach is dropped.
            super.observe(owner, new ObserverWrapper<T>((Observer<T>) observer, isFirstSubscribe || getValue() == null));
        }
    }
}
