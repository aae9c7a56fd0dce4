/*
 * Binds the sign-out popup layout R.layout.popup_signout to a ViewBinding with final references to
 * seven child views. The inflate overloads inflate the layout and pass its root to bind, which
 * finds each view by id in a fixed order and throws a NullPointerException naming the first absent
 * one. All seven are required, so no field of a returned binding is null.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class PopupSignoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBg;

  @NonNull
  public final AppCompatTextView btnLanguage;

  @NonNull
  public final AppCompatTextView btnSignout;

  @NonNull
  public final ConstraintLayout containerLanguage;

  @NonNull
  public final ConstraintLayout containerSignout;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtLanguage;

  private PopupSignoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrowBg,
      @NonNull AppCompatTextView btnLanguage, @NonNull AppCompatTextView btnSignout,
      @NonNull ConstraintLayout containerLanguage, @NonNull ConstraintLayout containerSignout,
      @NonNull AppCompatTextView txtEmail, @NonNull AppCompatTextView txtLanguage) {
    this.rootView = rootView;
    this.arrowBg = arrowBg;
    this.btnLanguage = btnLanguage;
    this.btnSignout = btnSignout;
    this.containerLanguage = containerLanguage;
    this.containerSignout = containerSignout;
    this.txtEmail = txtEmail;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the popup's own root for bind; attaching,
    // when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_bg;
      // Unlike the toolbar binding, this reuses id for the lookup, so the id searched and the id
      // reported on failure cannot differ.
      AppCompatImageView arrowBg = rootView.findViewById(id);
      if (arrowBg == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      AppCompatTextView btnLanguage = rootView.findViewById(id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      AppCompatTextView btnSignout = rootView.findViewById(id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.containerLanguage;
      ConstraintLayout containerLanguage = rootView.findViewById(id);
      if (containerLanguage == null) {
        break missingId;
      }

      id = R.id.containerSignout;
      ConstraintLayout containerSignout = rootView.findViewById(id);
      if (containerSignout == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      AppCompatTextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      AppCompatTextView txtLanguage = rootView.findViewById(id);
      if (txtLanguage == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong class raises ClassCastException.
      return new PopupSignoutBinding((LinearLayout) rootView, arrowBg, btnLanguage, btnSignout,
          containerLanguage, containerSignout, txtEmail, txtLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking btnSignout but having arrow_bg and btnLanguage fails with the
    // resource name of btnSignout, the third id checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
