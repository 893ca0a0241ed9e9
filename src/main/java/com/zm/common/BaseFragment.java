package com.zm.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zm.common.router.KueRouter;

/**
 * Base of every screen. A screen counts as shown while it is resumed and not hidden: KueRouter
 * hides the screen below when it pushes a new one and shows it again on back.
 */
public class BaseFragment extends Fragment {

    /**
     * The view made by onCreateView, set in onViewCreated. A subclass that declares its own
     * rootView property hides this field.
     */
    public View rootView;

    public final KueRouter router = KueRouter.INSTANCE;

    private boolean firstVisible = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            shown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            shown();
        }
    }

    /**
     * A new view (for example a pager page whose view was dropped and made again) is set up
     * again on its first showing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstVisible = true;
    }

    private void shown() {
        if (firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onVisible();
    }

    /**
     * Called once, the first time the fragment's view is shown.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Called each time the fragment is shown, after onFragmentFirstVisible on the first time.
     */
    protected void onVisible() {
    }

    /**
     * Asked by the activity on back; true means the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void toast(@StringRes int resId) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void snackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
