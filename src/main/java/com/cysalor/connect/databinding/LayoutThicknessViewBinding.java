/*
 * Binds the thickness layout: a LinearLayout root with five plain views, popupThicknessWidth1 to
 * popupThicknessWidth5, and five FrameLayouts, popupThicknessWidthFL1 to popupThicknessWidthFL5.
 * Each of the ten is a separate field, so callers address them directly rather than by index.
 * inflate builds the tree from layout_thickness_view and passes it to bind. bind checks all ten
 * IDs before constructing, so no binding exists with a null field.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutThicknessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five popupThicknessWidth fields are typed as plain View, so a view of any type carrying
   * these IDs passes bind.
   */
  @NonNull
  public final View popupThicknessWidth1;

  @NonNull
  public final View popupThicknessWidth2;

  @NonNull
  public final View popupThicknessWidth3;

  @NonNull
  public final View popupThicknessWidth4;

  @NonNull
  public final View popupThicknessWidth5;

  /**
   * Each FL field needs a FrameLayout. findViewById's generic result is cast to the variable's
   * type, so a view with an FL ID but another type fails with ClassCastException at its lookup
   * rather than with the missing-view exception.
   */
  @NonNull
  public final FrameLayout popupThicknessWidthFL1;

  @NonNull
  public final FrameLayout popupThicknessWidthFL2;

  @NonNull
  public final FrameLayout popupThicknessWidthFL3;

  @NonNull
  public final FrameLayout popupThicknessWidthFL4;

  @NonNull
  public final FrameLayout popupThicknessWidthFL5;

  private LayoutThicknessViewBinding(@NonNull LinearLayout rootView,
      @NonNull View popupThicknessWidth1, @NonNull View popupThicknessWidth2,
      @NonNull View popupThicknessWidth3, @NonNull View popupThicknessWidth4,
      @NonNull View popupThicknessWidth5, @NonNull FrameLayout popupThicknessWidthFL1,
      @NonNull FrameLayout popupThicknessWidthFL2, @NonNull FrameLayout popupThicknessWidthFL3,
      @NonNull FrameLayout popupThicknessWidthFL4, @NonNull FrameLayout popupThicknessWidthFL5) {
    this.rootView = rootView;
    this.popupThicknessWidth1 = popupThicknessWidth1;
    this.popupThicknessWidth2 = popupThicknessWidth2;
    this.popupThicknessWidth3 = popupThicknessWidth3;
    this.popupThicknessWidth4 = popupThicknessWidth4;
    this.popupThicknessWidth5 = popupThicknessWidth5;
    this.popupThicknessWidthFL1 = popupThicknessWidthFL1;
    this.popupThicknessWidthFL2 = popupThicknessWidthFL2;
    this.popupThicknessWidthFL3 = popupThicknessWidthFL3;
    this.popupThicknessWidthFL4 = popupThicknessWidthFL4;
    this.popupThicknessWidthFL5 = popupThicknessWidthFL5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThicknessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThicknessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout parameters; the addView below attaches,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_thickness_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThicknessViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Lookups run popupThicknessWidth1 to 5, then popupThicknessWidthFL1 to 5, and the first null
    // ends the block. For example, if popupThicknessWidth4 and popupThicknessWidthFL2 are both
    // missing, the message names popupThicknessWidth4, because FL2 is never looked up.
    missingId: {
      id = R.id.popupThicknessWidth1;
      View popupThicknessWidth1 = rootView.findViewById(id);
      if (popupThicknessWidth1 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth2;
      View popupThicknessWidth2 = rootView.findViewById(id);
      if (popupThicknessWidth2 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth3;
      View popupThicknessWidth3 = rootView.findViewById(id);
      if (popupThicknessWidth3 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth4;
      View popupThicknessWidth4 = rootView.findViewById(id);
      if (popupThicknessWidth4 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth5;
      View popupThicknessWidth5 = rootView.findViewById(id);
      if (popupThicknessWidth5 == null) {
        break missingId;
      }

      // From here each lookup is assigned to a FrameLayout variable. This ClassCastException check
      // therefore applies to the five FL IDs and not to the five width views above.
      id = R.id.popupThicknessWidthFL1;
      FrameLayout popupThicknessWidthFL1 = rootView.findViewById(id);
      if (popupThicknessWidthFL1 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL2;
      FrameLayout popupThicknessWidthFL2 = rootView.findViewById(id);
      if (popupThicknessWidthFL2 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL3;
      FrameLayout popupThicknessWidthFL3 = rootView.findViewById(id);
      if (popupThicknessWidthFL3 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL4;
      FrameLayout popupThicknessWidthFL4 = rootView.findViewById(id);
      if (popupThicknessWidthFL4 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL5;
      FrameLayout popupThicknessWidthFL5 = rootView.findViewById(id);
      if (popupThicknessWidthFL5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all ten child
      // lookups have already succeeded.
      return new LayoutThicknessViewBinding((LinearLayout) rootView, popupThicknessWidth1,
          popupThicknessWidth2, popupThicknessWidth3, popupThicknessWidth4, popupThicknessWidth5,
          popupThicknessWidthFL1, popupThicknessWidthFL2, popupThicknessWidthFL3,
          popupThicknessWidthFL4, popupThicknessWidthFL5);
    }
    // id holds the last ID assigned before the break, which is the missing one, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
