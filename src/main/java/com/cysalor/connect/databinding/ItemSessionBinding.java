/*
 * Gives typed access to the views of the item_session layout, whose root is a ConstraintLayout, so
 * callers reach its buttons, containers, guidelines, separator and text views through final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up eleven views by ID in a fixed order and throws on the first one it cannot
 * find; when all are present it passes them to the private constructor. getRoot returns the view
 * that bind received, so the fields and the root belong to one tree.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

/**
 * The constructor is private and only bind calls it, so every field holds a view that bind has
 * already checked is not null.
 */
public final class ItemSessionBinding implements ViewBinding {
  /**
   * This is the view that bind receives, cast to ConstraintLayout there, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSessionCancel;

  @NonNull
  public final AppCompatButton btnSessionPositive;

  @NonNull
  public final ConstraintLayout containerActions;

  @NonNull
  public final LinearLayoutCompat containerDescription;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatTextView txtSessionDescription;

  @NonNull
  public final AppCompatTextView txtSessionStartingDate;

  @NonNull
  public final AppCompatTextView txtSessionStatus;

  @NonNull
  public final AppCompatTextView txtSessionTitle;

  /**
   * The constructor only stores references; all lookups and null checks happen in bind before it
   * is called.
   */
  private ItemSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSessionCancel, @NonNull AppCompatButton btnSessionPositive,
      @NonNull ConstraintLayout containerActions,
      @NonNull LinearLayoutCompat containerDescription, @NonNull Guideline endGuideline,
      @NonNull View separator, @NonNull Guideline startGuideline,
      @NonNull AppCompatTextView txtSessionDescription,
      @NonNull AppCompatTextView txtSessionStartingDate,
      @NonNull AppCompatTextView txtSessionStatus, @NonNull AppCompatTextView txtSessionTitle) {
    this.rootView = rootView;
    this.btnSessionCancel = btnSessionCancel;
    this.btnSessionPositive = btnSessionPositive;
    this.containerActions = containerActions;
    this.containerDescription = containerDescription;
    this.endGuideline = endGuideline;
    this.separator = separator;
    this.startGuideline = startGuideline;
    this.txtSessionDescription = txtSessionDescription;
    this.txtSessionStartingDate = txtSessionStartingDate;
    this.txtSessionStatus = txtSessionStatus;
    this.txtSessionTitle = txtSessionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against a
   * container and nothing is attached; the caller must add getRoot to a container for it to be
   * shown.
   */
  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout params are built for it;
   * attachToRoot stays false, so root is the layout's own top view rather than parent. A true
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the view's ID is written to id, so a break out of the labelled block leaves
   * id naming the view that was not found.
   */
  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSessionCancel;
      AppCompatButton btnSessionCancel = rootView.findViewById(id);
      if (btnSessionCancel == null) {
        break missingId;
      }

      id = R.id.btnSessionPositive;
      AppCompatButton btnSessionPositive = rootView.findViewById(id);
      if (btnSessionPositive == null) {
        break missingId;
      }

      id = R.id.containerActions;
      ConstraintLayout containerActions = rootView.findViewById(id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.containerDescription;
      LinearLayoutCompat containerDescription = rootView.findViewById(id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.txtSessionDescription;
      AppCompatTextView txtSessionDescription = rootView.findViewById(id);
      if (txtSessionDescription == null) {
        break missingId;
      }

      id = R.id.txtSessionStartingDate;
      AppCompatTextView txtSessionStartingDate = rootView.findViewById(id);
      if (txtSessionStartingDate == null) {
        break missingId;
      }

      id = R.id.txtSessionStatus;
      AppCompatTextView txtSessionStatus = rootView.findViewById(id);
      if (txtSessionStatus == null) {
        break missingId;
      }

      id = R.id.txtSessionTitle;
      AppCompatTextView txtSessionTitle = rootView.findViewById(id);
      if (txtSessionTitle == null) {
        break missingId;
      }

      // This point is reached only after all eleven lookups succeed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemSessionBinding((ConstraintLayout) rootView, btnSessionCancel, btnSessionPositive,
          containerActions, containerDescription, endGuideline, separator, startGuideline,
          txtSessionDescription, txtSessionStartingDate, txtSessionStatus, txtSessionTitle);
    }
    // Example: if txtSessionStatus is absent, the first nine lookups pass and id holds
    // R.id.txtSessionStatus at the break. The message then ends with its resource name in
    // package:type/entry form, and txtSessionTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
