/*
 * Binds the dialog_insert_image layout to typed fields: an image slider with previous and next
 * buttons, insert and cancel buttons, and a title. bind handles two kinds of lookup. Required
 * views are checked against null and end the method with a NullPointerException naming the first
 * one missing. The header, close icon and two separators are looked up without a check and may be
 * stored as null. inflate creates the tree without attaching and then calls bind.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalor.connect.R;

public final class DialogInsertImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInsertImage;

  @NonNull
  public final AppCompatImageButton btnNextSlide;

  @NonNull
  public final AppCompatImageButton btnPreSlide;

  @Nullable
  public final ConstraintLayout clInserImageHeader;

  @Nullable
  public final AppCompatImageView imgClose;

  @NonNull
  public final ViewPager2 imgViewSlider;

  @NonNull
  public final AppCompatTextView txtInsertImage;

  @Nullable
  public final View viewSeparator;

  @Nullable
  public final View viewSeparator2;

  private DialogInsertImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnInsertImage, @NonNull AppCompatImageButton btnNextSlide,
      @NonNull AppCompatImageButton btnPreSlide,
      @Nullable ConstraintLayout clInserImageHeader, @Nullable AppCompatImageView imgClose,
      @NonNull ViewPager2 imgViewSlider, @NonNull AppCompatTextView txtInsertImage,
      @Nullable View viewSeparator, @Nullable View viewSeparator2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnInsertImage = btnInsertImage;
    this.btnNextSlide = btnNextSlide;
    this.btnPreSlide = btnPreSlide;
    this.clInserImageHeader = clInserImageHeader;
    this.imgClose = imgClose;
    this.imgViewSlider = imgViewSlider;
    this.txtInsertImage = txtInsertImage;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_insert_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnInsertImage;
      Button btnInsertImage = rootView.findViewById(id);
      if (btnInsertImage == null) {
        break missingId;
      }

      id = R.id.btnNextSlide;
      AppCompatImageButton btnNextSlide = rootView.findViewById(id);
      if (btnNextSlide == null) {
        break missingId;
      }

      id = R.id.btnPreSlide;
      AppCompatImageButton btnPreSlide = rootView.findViewById(id);
      if (btnPreSlide == null) {
        break missingId;
      }

      // Optional views skip the id variable, so their absence never reaches the throw; when the
      // view is missing the field is simply null.
      ConstraintLayout clInserImageHeader = rootView.findViewById(R.id.clInserImageHeader);

      AppCompatImageView imgClose = rootView.findViewById(R.id.imgClose);

      // Back to a required view: id is set again before the lookup, so a failed check reports this
      // ID.
      id = R.id.imgViewSlider;
      ViewPager2 imgViewSlider = rootView.findViewById(id);
      if (imgViewSlider == null) {
        break missingId;
      }

      id = R.id.txtInsertImage;
      AppCompatTextView txtInsertImage = rootView.findViewById(id);
      if (txtInsertImage == null) {
        break missingId;
      }

      View viewSeparator = rootView.findViewById(R.id.viewSeparator);

      View viewSeparator2 = rootView.findViewById(R.id.viewSeparator2);

      // Nullable views are passed through as found; the cast requires a ConstraintLayout root.
      return new DialogInsertImageBinding((ConstraintLayout) rootView, btnCancel, btnInsertImage,
          btnNextSlide, btnPreSlide, clInserImageHeader, imgClose, imgViewSlider, txtInsertImage,
          viewSeparator, viewSeparator2);
    }
    // Only required views break here: a layout lacking btnPreSlide produces a message with its
    // resource name, while one lacking imgClose binds normally.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
