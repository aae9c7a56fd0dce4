/*
 * Wraps the inflated create-password step layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also be
 * handed a root view that already exists. bind looks up each required child by ID in a fixed order
 * and builds the instance only once all nine are found. The first absent ID aborts with a
 * NullPointerException naming that resource. All references are set once at construction, so an
 * instance stays tied to one view tree.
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

public final class FragmentCreatePasswordStepBinding implements ViewBinding {
  /**
   * Returned only through getRoot. bind casts the given view to LinearLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final ProgressBar progressResetPassword;

  @NonNull
  public final AppCompatButton resetPasswordBtn;

  @NonNull
  public final TextInputEditText setPasswordEt;

  @NonNull
  public final TextInputLayout setPasswordLayout;

  @NonNull
  public final AppCompatImageView signInLogoImg;

  @NonNull
  public final AppCompatTextView txtError;

  @NonNull
  public final AppCompatTextView txtUserEmail;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private FragmentCreatePasswordStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText confirmPasswordEt, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull ProgressBar progressResetPassword, @NonNull AppCompatButton resetPasswordBtn,
      @NonNull TextInputEditText setPasswordEt, @NonNull TextInputLayout setPasswordLayout,
      @NonNull AppCompatImageView signInLogoImg, @NonNull AppCompatTextView txtError,
      @NonNull AppCompatTextView txtUserEmail) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.progressResetPassword = progressResetPassword;
    this.resetPasswordBtn = resetPasswordBtn;
    this.setPasswordEt = setPasswordEt;
    this.setPasswordLayout = setPasswordLayout;
    this.signInLogoImg = signInLogoImg;
    this.txtError = txtError;
    this.txtUserEmail = txtUserEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is still passed so the root's layout params are
    // resolved against it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_create_password_step, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordStepBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; falling through to the
    // return means every child was present.
    missingId: {
      id = R.id.confirmPasswordEt;
      TextInputEditText confirmPasswordEt = rootView.findViewById(id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = rootView.findViewById(id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.progressResetPassword;
      ProgressBar progressResetPassword = rootView.findViewById(id);
      if (progressResetPassword == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      AppCompatButton resetPasswordBtn = rootView.findViewById(id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.setPasswordEt;
      TextInputEditText setPasswordEt = rootView.findViewById(id);
      if (setPasswordEt == null) {
        break missingId;
      }

      id = R.id.setPasswordLayout;
      TextInputLayout setPasswordLayout = rootView.findViewById(id);
      if (setPasswordLayout == null) {
        break missingId;
      }

      id = R.id.signInLogoImg;
      AppCompatImageView signInLogoImg = rootView.findViewById(id);
      if (signInLogoImg == null) {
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

      return new FragmentCreatePasswordStepBinding((LinearLayout) rootView, confirmPasswordEt,
          confirmPasswordLayout, progressResetPassword, resetPasswordBtn, setPasswordEt,
          setPasswordLayout, signInLogoImg, txtError, txtUserEmail);
    }
    // Example: if setPasswordEt is absent, id still holds R.id.setPasswordEt, the three later
    // lookups never run, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
