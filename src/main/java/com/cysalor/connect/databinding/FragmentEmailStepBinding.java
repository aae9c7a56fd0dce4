/*
 * Binds the email step layout to typed final fields so callers reach its children without repeated
 * lookups. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or from bind alone on an existing root. bind checks the six children in
 * a fixed order and throws a NullPointerException naming the first missing ID, so a returned
 * binding never holds a null view.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysalor.connect.R;

public final class FragmentEmailStepBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts to it before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressEmailStep;

  @NonNull
  public final AppCompatImageView signInLogoImg;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final Button verifyEmailBtn;

  private FragmentEmailStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailEt, @NonNull TextInputLayout emailLayout,
      @NonNull ProgressBar progressEmailStep, @NonNull AppCompatImageView signInLogoImg,
      @NonNull TextView txtError, @NonNull Button verifyEmailBtn) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.emailLayout = emailLayout;
    this.progressEmailStep = progressEmailStep;
    this.signInLogoImg = signInLogoImg;
    this.txtError = txtError;
    this.verifyEmailBtn = verifyEmailBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done below with addView,
    // which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_email_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailStepBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID here before searching, which lets the code after the block report
    // which view was missing.
    missingId: {
      id = R.id.emailEt;
      TextInputEditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.progressEmailStep;
      ProgressBar progressEmailStep = rootView.findViewById(id);
      if (progressEmailStep == null) {
        break missingId;
      }

      id = R.id.signInLogoImg;
      AppCompatImageView signInLogoImg = rootView.findViewById(id);
      if (signInLogoImg == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.verifyEmailBtn;
      Button verifyEmailBtn = rootView.findViewById(id);
      if (verifyEmailBtn == null) {
        break missingId;
      }

      return new FragmentEmailStepBinding((LinearLayout) rootView, emailEt, emailLayout,
          progressEmailStep, signInLogoImg, txtError, verifyEmailBtn);
    }
    // Only reached through a break. For instance, a layout without verifyEmailBtn yields a message
    // ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
