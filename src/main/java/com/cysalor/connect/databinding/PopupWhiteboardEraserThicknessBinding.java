/*
 * Binds the eraser-thickness popup layout, whose root must be a ConstraintLayout, to a ViewBinding
 * that exposes only the arrow image as a field. Both inflate overloads inflate the layout detached
 * and pass the root to bind, which throws a NullPointerException naming arrow_bg if that image is
 * absent.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class PopupWhiteboardEraserThicknessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBg;

  private PopupWhiteboardEraserThicknessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowBg) {
    this.rootView = rootView;
    this.arrowBg = arrowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhiteboardEraserThicknessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhiteboardEraserThicknessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the new root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.popup_whiteboard_eraser_thickness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhiteboardEraserThicknessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_bg;
      AppCompatImageView arrowBg = rootView.findViewById(id);
      if (arrowBg == null) {
        break missingId;
      }

      // With arrow_bg as the only required view, this is reached whenever it exists; the root cast
      // can still throw ClassCastException if the layout's top view is not a ConstraintLayout.
      return new PopupWhiteboardEraserThicknessBinding((ConstraintLayout) rootView, arrowBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
