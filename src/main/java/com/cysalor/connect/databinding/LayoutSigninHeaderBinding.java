/*
 * Wraps the sign-in header layout and holds typed references to its back-button container and
 * title text, so callers reach them without repeated lookups. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or by calling bind on a tree they
 * already have. The private constructor is reached only through bind, which checks every view
 * first, so a returned binding never holds a null field.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutSigninHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerBtnBack;

  @NonNull
  public final AppCompatTextView txtHeaderTitle;

  private LayoutSigninHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerBtnBack, @NonNull AppCompatTextView txtHeaderTitle) {
    this.rootView = rootView;
    this.containerBtnBack = containerBtnBack;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters for the root, while false keeps it
    // detached until the explicit addView below. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_signin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSigninHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.containerBtnBack;
      FrameLayout containerBtnBack = rootView.findViewById(id);
      if (containerBtnBack == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      AppCompatTextView txtHeaderTitle = rootView.findViewById(id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new LayoutSigninHeaderBinding((ConstraintLayout) rootView, containerBtnBack,
          txtHeaderTitle);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view; if
    // containerBtnBack is found but txtHeaderTitle is not, id is R.id.txtHeaderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
