/*
 * Holds typed references to the views of the password step layout, resolved once so callers avoid
 * repeated findViewById calls. The inflate overloads create the view tree from the layout resource
 * and pass its root to bind; bind can also be called directly with a root that is already
 * inflated. bind resolves eight children in a fixed order and returns an instance only when all
 * are present. Otherwise it throws a NullPointerException that carries the missing ID's resource
 * name.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysalor.connect.R;

public final class FragmentPasswordStepBinding implements ViewBinding {
  /**
   * Private and only handed out by getRoot. bind casts the root to LinearLayout, so a different
   * root type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressSignIn;

  @NonNull
  public final AppCompatButton signInBtn;

  @NonNull
  public final AppCompatTextView signInForgotTv;

  @NonNull
  public final AppCompatImageView signInLogoImg;

  @NonNull
  public final TextInputEditText signInPasswordEt;

  @NonNull
  public final TextInputLayout signInPasswordLayout;

  @NonNull
  public final AppCompatTextView txtError;

  @NonNull
  public final AppCompatTextView txtUserEmail;

  private FragmentPasswordStepBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressSignIn, @NonNull AppCompatButton signInBtn,
      @NonNull AppCompatTextView signInForgotTv, @NonNull AppCompatImageView signInLogoImg,
      @NonNull TextInputEditText signInPasswordEt, @NonNull TextInputLayout signInPasswordLayout,
      @NonNull AppCompatTextView txtError, @NonNull AppCompatTextView txtUserEmail) {
    this.rootView = rootView;
    this.progressSignIn = progressSignIn;
    this.signInBtn = signInBtn;
    this.signInForgotTv = signInForgotTv;
    this.signInLogoImg = signInLogoImg;
    this.signInPasswordEt = signInPasswordEt;
    this.signInPasswordLayout = signInPasswordLayout;
    this.txtError = txtError;
    this.txtUserEmail = txtUserEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches. The parent only supplies layout
    // params, and the explicit addView below handles attaching, which requires a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.fragment_password_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordStepBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block; the return inside it is reached only if
    // all eight lookups succeed.
    missingId: {
      id = R.id.progressSignIn;
      ProgressBar progressSignIn = rootView.findViewById(id);
      if (progressSignIn == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      // The lookup result is assigned to the declared widget type, so a view with this ID but an
      // unrelated class fails with a ClassCastException instead of reaching the null check.
      AppCompatButton signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.signInForgotTv;
      AppCompatTextView signInForgotTv = rootView.findViewById(id);
      if (signInForgotTv == null) {
        break missingId;
      }

      id = R.id.signInLogoImg;
      AppCompatImageView signInLogoImg = rootView.findViewById(id);
      if (signInLogoImg == null) {
        break missingId;
      }

      id = R.id.signInPasswordEt;
      TextInputEditText signInPasswordEt = rootView.findViewById(id);
      if (signInPasswordEt == null) {
        break missingId;
      }

      id = R.id.signInPasswordLayout;
      TextInputLayout signInPasswordLayout = rootView.findViewById(id);
      if (signInPasswordLayout == null) {
        break missingId;
      }

      id = R.id.txtError;
      AppCompatTextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      AppCompatTextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      return new FragmentPasswordStepBinding((LinearLayout) rootView, progressSignIn, signInBtn,
          signInForgotTv, signInLogoImg, signInPasswordEt, signInPasswordLayout, txtError,
          txtUserEmail);
    }
    // id still holds the ID that failed. If signInForgotTv were absent, the five later lookups
    // would be skipped and its resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
