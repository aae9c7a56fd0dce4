/*
 * Binds the materials popup layout, rooted in a LinearLayout, to a ViewBinding holding its arrow
 * image and the insert-image text view. The inflate overloads inflate the layout detached, attach
 * it to the parent only on request, and hand the root to bind. bind checks the arrow image first
 * and the text view second, throwing a NullPointerException with the full resource name of the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class PopupWhiteboardMaterialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBg;

  @NonNull
  public final AppCompatTextView materialsInsertImageTv;

  private PopupWhiteboardMaterialsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowBg, @NonNull AppCompatTextView materialsInsertImageTv) {
    this.rootView = rootView;
    this.arrowBg = arrowBg;
    this.materialsInsertImageTv = materialsInsertImageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhiteboardMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhiteboardMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here, but then attachToParent must be false or addView below
    // throws.
    View root = inflater.inflate(R.layout.popup_whiteboard_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhiteboardMaterialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_bg;
      AppCompatImageView arrowBg = rootView.findViewById(id);
      if (arrowBg == null) {
        break missingId;
      }

      // Checked second, so a layout missing both views reports arrow_bg, not this one.
      id = R.id.materialsInsertImageTv;
      AppCompatTextView materialsInsertImageTv = rootView.findViewById(id);
      if (materialsInsertImageTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after both children are found.
      return new PopupWhiteboardMaterialsBinding((LinearLayout) rootView, arrowBg,
          materialsInsertImageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
