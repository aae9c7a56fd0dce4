/*
 * Binds the pens popup layout, rooted in a ConstraintLayout, to a ViewBinding holding its arrow
 * image and six image buttons whose ids name stroke colours. Both inflate overloads inflate the
 * layout detached and pass its root to bind; the three-argument one also adds the root to the
 * given parent when asked. bind looks up the seven views in a fixed order, arrow first and then
 * the buttons, and throws a NullPointerException naming the first absent id, so a returned binding
 * never has a null field.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class PopupWhiteboardPensAndThicknessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id arrow_bg with the other popup bindings; each binding resolves it only within its
   * own root, so the ids do not clash.
   */
  @NonNull
  public final AppCompatImageView arrowBg;

  /**
   * Typed AppCompatImageButton here, unlike the AppCompatImageView fields elsewhere, so the layout
   * must declare these ids with a class assignable to it or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton blackStrokeImageIBtn;

  @NonNull
  public final AppCompatImageButton greenStrokeImageIBtn;

  @NonNull
  public final AppCompatImageButton nileStrokeImageIBtn;

  @NonNull
  public final AppCompatImageButton pinkStrokeImageIBtn;

  @NonNull
  public final AppCompatImageButton redStrokeImageIBtn;

  @NonNull
  public final AppCompatImageButton yellowStrokeImageIBtn;

  private PopupWhiteboardPensAndThicknessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowBg, @NonNull AppCompatImageButton blackStrokeImageIBtn,
      @NonNull AppCompatImageButton greenStrokeImageIBtn,
      @NonNull AppCompatImageButton nileStrokeImageIBtn,
      @NonNull AppCompatImageButton pinkStrokeImageIBtn,
      @NonNull AppCompatImageButton redStrokeImageIBtn,
      @NonNull AppCompatImageButton yellowStrokeImageIBtn) {
    this.rootView = rootView;
    this.arrowBg = arrowBg;
    this.blackStrokeImageIBtn = blackStrokeImageIBtn;
    this.greenStrokeImageIBtn = greenStrokeImageIBtn;
    this.nileStrokeImageIBtn = nileStrokeImageIBtn;
    this.pinkStrokeImageIBtn = pinkStrokeImageIBtn;
    this.redStrokeImageIBtn = redStrokeImageIBtn;
    this.yellowStrokeImageIBtn = yellowStrokeImageIBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhiteboardPensAndThicknessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhiteboardPensAndThicknessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the popup's own root, not the parent, reaches bind; parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.popup_whiteboard_pens_and_thickness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhiteboardPensAndThicknessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_bg;
      AppCompatImageView arrowBg = rootView.findViewById(id);
      if (arrowBg == null) {
        break missingId;
      }

      // Buttons are checked in the order black, green, nile, pink, red, yellow; with several
      // missing, the earliest in this order is the one reported.
      id = R.id.blackStrokeImageIBtn;
      AppCompatImageButton blackStrokeImageIBtn = rootView.findViewById(id);
      if (blackStrokeImageIBtn == null) {
        break missingId;
      }

      id = R.id.greenStrokeImageIBtn;
      AppCompatImageButton greenStrokeImageIBtn = rootView.findViewById(id);
      if (greenStrokeImageIBtn == null) {
        break missingId;
      }

      id = R.id.nileStrokeImageIBtn;
      AppCompatImageButton nileStrokeImageIBtn = rootView.findViewById(id);
      if (nileStrokeImageIBtn == null) {
        break missingId;
      }

      id = R.id.pinkStrokeImageIBtn;
      AppCompatImageButton pinkStrokeImageIBtn = rootView.findViewById(id);
      if (pinkStrokeImageIBtn == null) {
        break missingId;
      }

      id = R.id.redStrokeImageIBtn;
      AppCompatImageButton redStrokeImageIBtn = rootView.findViewById(id);
      if (redStrokeImageIBtn == null) {
        break missingId;
      }

      id = R.id.yellowStrokeImageIBtn;
      AppCompatImageButton yellowStrokeImageIBtn = rootView.findViewById(id);
      if (yellowStrokeImageIBtn == null) {
        break missingId;
      }

      // All seven lookups succeeded; the ConstraintLayout cast of the root comes last and is the
      // only step here that can still fail.
      return new PopupWhiteboardPensAndThicknessBinding((ConstraintLayout) rootView, arrowBg,
          blackStrokeImageIBtn, greenStrokeImageIBtn, nileStrokeImageIBtn, pinkStrokeImageIBtn,
          redStrokeImageIBtn, yellowStrokeImageIBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
