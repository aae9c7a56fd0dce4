/*
 * Binds layout_students, a block with a student-count text and a RecyclerView.
 * LayoutStudentsListViewBinding also uses it to wrap its included containerStudents view. Here the
 * root is typed as a plain View and never cast, so any view type is accepted as long as both
 * children are found beneath it.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutStudentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Always the same object as rootView; bind passes rootView for both constructor arguments.
   */
  @NonNull
  public final View clStudents;

  @NonNull
  public final AppCompatTextView txtStudentsCount;

  @NonNull
  public final RecyclerView whiteboardStudentsRecyclerV;

  private LayoutStudentsBinding(@NonNull View rootView, @NonNull View clStudents,
      @NonNull AppCompatTextView txtStudentsCount,
      @NonNull RecyclerView whiteboardStudentsRecyclerV) {
    this.rootView = rootView;
    this.clStudents = clStudents;
    this.txtStudentsCount = txtStudentsCount;
    this.whiteboardStudentsRecyclerV = whiteboardStudentsRecyclerV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Checks run in the order txtStudentsCount, then whiteboardStudentsRecyclerV. When both are
    // missing, only the first is reported.
    missingId: {
      id = R.id.txtStudentsCount;
      AppCompatTextView txtStudentsCount = rootView.findViewById(id);
      if (txtStudentsCount == null) {
        break missingId;
      }

      id = R.id.whiteboardStudentsRecyclerV;
      RecyclerView whiteboardStudentsRecyclerV = rootView.findViewById(id);
      if (whiteboardStudentsRecyclerV == null) {
        break missingId;
      }

      return new LayoutStudentsBinding(rootView, rootView, txtStudentsCount,
          whiteboardStudentsRecyclerV);
    }
    // When called from LayoutStudentsListViewBinding, this exception leaves the outer bind as
    // well, so the message names a child of the included view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
