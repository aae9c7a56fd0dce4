/*
 * Holds typed references to the image button and two text views of the item_student_status layout,
 * together with its ConstraintLayout root. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves each view by ID in order and throws on the first one missing;
 * otherwise it builds the instance through the private constructor.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ItemStudentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton studentAction;

  @NonNull
  public final AppCompatTextView txtStudentName;

  @NonNull
  public final AppCompatTextView txtTryAgain;

  private ItemStudentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton studentAction, @NonNull AppCompatTextView txtStudentName,
      @NonNull AppCompatTextView txtTryAgain) {
    this.rootView = rootView;
    this.studentAction = studentAction;
    this.txtStudentName = txtStudentName;
    this.txtTryAgain = txtTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so root is the layout's own top
    // view, which is then added to parent by hand; in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_student_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentStatusBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the error path, with id still set
    // to the ID that was missing.
    missingId: {
      id = R.id.studentAction;
      AppCompatImageButton studentAction = rootView.findViewById(id);
      if (studentAction == null) {
        break missingId;
      }

      id = R.id.txtStudentName;
      AppCompatTextView txtStudentName = rootView.findViewById(id);
      if (txtStudentName == null) {
        break missingId;
      }

      id = R.id.txtTryAgain;
      AppCompatTextView txtTryAgain = rootView.findViewById(id);
      if (txtTryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemStudentStatusBinding((ConstraintLayout) rootView, studentAction, txtStudentName,
          txtTryAgain);
    }
    // Example: a layout lacking txtTryAgain passes the first two checks, and the exception names
    // the resource of R.id.txtTryAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
