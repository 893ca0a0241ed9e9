package com.zm.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Remembers the activity that was created or resumed last; KueRouter shows its screens in it.
 */
public class BaseActivity extends AppCompatActivity {

    private static BaseActivity current;

    /**
     * The current activity, or null once it is destroyed.
     */
    public static BaseActivity getContext() {
        return current;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
