/*
 * Binds the activity_signin layout, whose root is a ScrollView, to typed fields for the sign-in
 * container, overlay, header, footer and the allowed-users note. inflate creates the views without
 * attaching, optionally adds them to the parent, then delegates to bind. bind checks each required
 * ID in turn and throws, naming the first one absent. The header include is wrapped in a
 * LayoutSigninHeaderBinding, so its children are reached through that nested object.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout containerSignIn;

  @NonNull
  public final FrameLayout disableView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * Same object as rootView, since bind fills it from the root rather than by an ID lookup.
   */
  @NonNull
  public final ScrollView scrollContainerSignIn;

  @NonNull
  public final LayoutSigninHeaderBinding signInHeader;

  @NonNull
  public final AppCompatTextView txtAllowedUsersNote;

  private ActivitySigninBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout containerSignIn, @NonNull FrameLayout disableView,
      @NonNull ConstraintLayout footerLayout, @NonNull FrameLayout headerLayout,
      @NonNull ScrollView scrollContainerSignIn, @NonNull LayoutSigninHeaderBinding signInHeader,
      @NonNull AppCompatTextView txtAllowedUsersNote) {
    this.rootView = rootView;
    this.containerSignIn = containerSignIn;
    this.disableView = disableView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.scrollContainerSignIn = scrollContainerSignIn;
    this.signInHeader = signInHeader;
    this.txtAllowedUsersNote = txtAllowedUsersNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent for layout params; with
    // attachToParent true and parent null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.containerSignIn;
      FrameLayout containerSignIn = rootView.findViewById(id);
      if (containerSignIn == null) {
        break missingId;
      }

      id = R.id.disableView;
      FrameLayout disableView = rootView.findViewById(id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is the scroll container, so this cast and the one
      // in the constructor call below both fail with ClassCastException if the layout root is not
      // a ScrollView.
      ScrollView scrollContainerSignIn = (ScrollView) rootView;

      id = R.id.signInHeader;
      View signInHeader = rootView.findViewById(id);
      if (signInHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding always receives an existing view.
      LayoutSigninHeaderBinding binding_signInHeader = LayoutSigninHeaderBinding.bind(signInHeader);

      id = R.id.txtAllowedUsersNote;
      AppCompatTextView txtAllowedUsersNote = rootView.findViewById(id);
      if (txtAllowedUsersNote == null) {
        break missingId;
      }

      return new ActivitySigninBinding((ScrollView) rootView, containerSignIn, disableView,
          footerLayout, headerLayout, scrollContainerSignIn, binding_signInHeader,
          txtAllowedUsersNote);
    }
    // Reached only through a break, and each break follows an assignment to id, so id names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
