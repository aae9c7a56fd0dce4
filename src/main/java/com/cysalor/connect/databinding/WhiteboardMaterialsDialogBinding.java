/*
 * Binds the whiteboard_materials_dialog layout: a LinearLayout root with the
 * materialsInsertImageTv text view and the tvMaterialsClose image view. inflate creates the layout
 * and passes its root to bind, which requires both views and throws, naming the first absent id,
 * if either is missing.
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

public final class WhiteboardMaterialsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView materialsInsertImageTv;

  @NonNull
  public final AppCompatImageView tvMaterialsClose;

  /**
   * Reached only from bind once both lookups succeed.
   */
  private WhiteboardMaterialsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView materialsInsertImageTv, @NonNull AppCompatImageView tvMaterialsClose) {
    this.rootView = rootView;
    this.materialsInsertImageTv = materialsInsertImageTv;
    this.tvMaterialsClose = tvMaterialsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardMaterialsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardMaterialsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the dialog layout itself; parent, if given, only
    // shapes its layout params before addView.
    View root = inflater.inflate(R.layout.whiteboard_materials_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardMaterialsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checked first, so when both views are absent the message names materialsInsertImageTv.
      id = R.id.materialsInsertImageTv;
      AppCompatTextView materialsInsertImageTv = rootView.findViewById(id);
      if (materialsInsertImageTv == null) {
        break missingId;
      }

      id = R.id.tvMaterialsClose;
      AppCompatImageView tvMaterialsClose = rootView.findViewById(id);
      if (tvMaterialsClose == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root type throws ClassCastException.
      return new WhiteboardMaterialsDialogBinding((LinearLayout) rootView, materialsInsertImageTv,
          tvMaterialsClose);
    }
    // id holds whichever lookup broke out; getResourceName formats it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
