package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.viewbinding's ViewBinding (the interface that generated view-binding
 * classes implement): its one method, the root view of the bound layout.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
