/*
 * Exposes typed references for a layout whose root is a NestedScrollView: five AppCompatImageViews
 * and eight numbered AppCompatTextViews. inflate builds the tree from R.layout.fragment_hw_run and
 * passes it to bind. bind looks up thirteen ids in a fixed order and stops at the first absent one
 * with a NullPointerException naming it. A binding exists only when every child was found, because
 * the constructor is private and bind is its single caller.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class FragmentHwRunBinding implements ViewBinding {
  /**
   * Root is a NestedScrollView, unlike the ConstraintLayout roots of the other bindings here;
   * getRoot returns this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivDt;

  @NonNull
  public final AppCompatImageView ivJt;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivTest;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvClass1;

  @NonNull
  public final AppCompatTextView tvClass2;

  @NonNull
  public final AppCompatTextView tvClass3;

  @NonNull
  public final AppCompatTextView tvClass4;

  @NonNull
  public final AppCompatTextView tvClass5;

  @NonNull
  public final AppCompatTextView tvClass6;

  @NonNull
  public final AppCompatTextView tvClass7;

  @NonNull
  public final AppCompatTextView tvClass8;

  /**
   * Takes the root and thirteen children in the same order bind resolves them.
   */
  private FragmentHwRunBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView ivDt,
      @NonNull AppCompatImageView ivJt, @NonNull AppCompatImageView ivMusic,
      @NonNull AppCompatImageView ivTest, @NonNull AppCompatImageView ivTop,
      @NonNull AppCompatTextView tvClass1, @NonNull AppCompatTextView tvClass2,
      @NonNull AppCompatTextView tvClass3, @NonNull AppCompatTextView tvClass4,
      @NonNull AppCompatTextView tvClass5, @NonNull AppCompatTextView tvClass6,
      @NonNull AppCompatTextView tvClass7, @NonNull AppCompatTextView tvClass8) {
    this.rootView = rootView;
    this.ivDt = ivDt;
    this.ivJt = ivJt;
    this.ivMusic = ivMusic;
    this.ivTest = ivTest;
    this.ivTop = ivTop;
    this.tvClass1 = tvClass1;
    this.tvClass2 = tvClass2;
    this.tvClass3 = tvClass3;
    this.tvClass4 = tvClass4;
    this.tvClass5 = tvClass5;
    this.tvClass6 = tvClass6;
    this.tvClass7 = tvClass7;
    this.tvClass8 = tvClass8;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwRunBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout_ attributes on the root are not converted into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so addView below controls attachment; the parent, if any, still
    // supplies LayoutParams matching its own type.
    View root = inflater.inflate(R.layout.fragment_hw_run, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers passing true need a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwRunBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its value survives a break and reaches the error
    // message.
    int id;
    missingId: {
      id = R.id.ivDt;
      AppCompatImageView ivDt = rootView.findViewById(id);
      if (ivDt == null) {
        break missingId;
      }

      id = R.id.ivJt;
      AppCompatImageView ivJt = rootView.findViewById(id);
      if (ivJt == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      AppCompatImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivTest;
      AppCompatImageView ivTest = rootView.findViewById(id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The eight text views are checked tvClass1 through tvClass8; a gap at tvClass5 reports
      // tvClass5 even if tvClass6 to tvClass8 are also absent.
      id = R.id.tvClass1;
      AppCompatTextView tvClass1 = rootView.findViewById(id);
      if (tvClass1 == null) {
        break missingId;
      }

      id = R.id.tvClass2;
      AppCompatTextView tvClass2 = rootView.findViewById(id);
      if (tvClass2 == null) {
        break missingId;
      }

      id = R.id.tvClass3;
      AppCompatTextView tvClass3 = rootView.findViewById(id);
      if (tvClass3 == null) {
        break missingId;
      }

      id = R.id.tvClass4;
      AppCompatTextView tvClass4 = rootView.findViewById(id);
      if (tvClass4 == null) {
        break missingId;
      }

      id = R.id.tvClass5;
      AppCompatTextView tvClass5 = rootView.findViewById(id);
      if (tvClass5 == null) {
        break missingId;
      }

      id = R.id.tvClass6;
      AppCompatTextView tvClass6 = rootView.findViewById(id);
      if (tvClass6 == null) {
        break missingId;
      }

      id = R.id.tvClass7;
      AppCompatTextView tvClass7 = rootView.findViewById(id);
      if (tvClass7 == null) {
        break missingId;
      }

      id = R.id.tvClass8;
      AppCompatTextView tvClass8 = rootView.findViewById(id);
      if (tvClass8 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; a different root type throws
      // ClassCastException even when every child was found.
      return new FragmentHwRunBinding((NestedScrollView) rootView, ivDt, ivJt, ivMusic, ivTest,
          ivTop, tvClass1, tvClass2, tvClass3, tvClass4, tvClass5, tvClass6, tvClass7, tvClass8);
    }
    // getResourceName turns the failing id into its full resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
