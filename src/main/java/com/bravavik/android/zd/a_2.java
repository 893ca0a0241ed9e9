package com.bravavik.android.zd;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * The app's refresh bus: screens observe its Boolean signal and reload on it.
 */
public class a_2 {
    public static final a_2 a = new a_2();

    private final MutableLiveData<Boolean> signal = new MutableLiveData<>();

    private a_2() {
    }

    public void a(LifecycleOwner owner, Observer<Boolean> observer) {
        signal.observe(owner, observer);
    }
}
