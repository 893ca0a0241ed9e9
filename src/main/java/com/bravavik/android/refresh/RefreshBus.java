package com.bravavik.android.refresh;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * The app's refresh bus: screens observe its Boolean signal and reload on it.
 */
public class RefreshBus {
    public static final RefreshBus INSTANCE = new RefreshBus();

    private final MutableLiveData<Boolean> signal = new MutableLiveData<>();

    private RefreshBus() {
    }

    public void observe(LifecycleOwner owner, Observer<Boolean> observer) {
        signal.observe(owner, observer);
    }
}
