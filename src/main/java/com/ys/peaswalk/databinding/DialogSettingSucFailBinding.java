/*
 * Holds typed references to eight children of a ConstraintLayout-rooted layout: a nested
 * ConstraintLayout, four TextViews, a FrameLayout, an ImageView and a Toolbar. inflate builds the
 * tree from R.layout.dialog_setting_suc_fail and hands it to bind. bind resolves the children in
 * declaration order and either returns a complete holder or throws, naming the first absent id.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class DialogSettingSucFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actLotteryLayout;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView preLook;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogSettingSucFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actLotteryLayout, @NonNull TextView complete,
      @NonNull TextView content, @NonNull FrameLayout frameAd, @NonNull ImageView ivBack,
      @NonNull TextView preLook, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actLotteryLayout = actLotteryLayout;
    this.complete = complete;
    this.content = content;
    this.frameAd = frameAd;
    this.ivBack = ivBack;
    this.preLook = preLook;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingSucFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSucFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true: parent still supplies the layout
    // params, and addView below does the attaching, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_setting_suc_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSucFailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still set to the view that was sought, skipping the
    // constructor.
    missingId: {
      id = R.id.act_lottery_layout;
      ConstraintLayout actLotteryLayout = rootView.findViewById(id);
      if (actLotteryLayout == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame_ad;
      FrameLayout frameAd = rootView.findViewById(id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pre_look;
      TextView preLook = rootView.findViewById(id);
      if (preLook == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type would
      // throw ClassCastException.
      return new DialogSettingSucFailBinding((ConstraintLayout) rootView, actLotteryLayout,
          complete, content, frameAd, ivBack, preLook, title, toolbar);
    }
    // Reached only through a break; getResourceName turns the int id into its readable resource
    // name, so a missing toolbar is reported by its toolbar entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
