/*
 * Binds the layout_session_timer tree to typed fields. The tree has a LinearLayout root, three
 * LinearLayouts for hours, minutes and seconds, and a value text view and a label text view for
 * each unit. inflate builds the tree and passes its root to bind, which resolves the three unit
 * layouts and the six text views by ID in order and throws on the first one not found.
 * llTimerPlaceHolder is the root itself rather than a looked-up child, so it and getRoot return
 * the same LinearLayout.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutSessionTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHours;

  @NonNull
  public final LinearLayout llMinute;

  @NonNull
  public final LinearLayout llSeconds;

  /**
   * This field aliases rootView: bind casts the root and assigns it here without a lookup, so any
   * change made through it applies to the whole timer tree.
   */
  @NonNull
  public final LinearLayout llTimerPlaceHolder;

  /**
   * Each unit has separate value and label views, so setting the number on one of them does not
   * touch its label.
   */
  @NonNull
  public final AppCompatTextView tvCountDownTimerHours;

  @NonNull
  public final AppCompatTextView tvCountDownTimerHoursLabel;

  @NonNull
  public final AppCompatTextView tvCountDownTimerMinutes;

  @NonNull
  public final AppCompatTextView tvCountDownTimerMinutesLabel;

  @NonNull
  public final AppCompatTextView tvCountDownTimerSeconds;

  @NonNull
  public final AppCompatTextView tvCountDownTimerSecondsLabel;

  /**
   * The argument order must match the call in bind, where llTimerPlaceHolder and rootView receive
   * the same object.
   */
  private LayoutSessionTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHours,
      @NonNull LinearLayout llMinute, @NonNull LinearLayout llSeconds,
      @NonNull LinearLayout llTimerPlaceHolder, @NonNull AppCompatTextView tvCountDownTimerHours,
      @NonNull AppCompatTextView tvCountDownTimerHoursLabel,
      @NonNull AppCompatTextView tvCountDownTimerMinutes,
      @NonNull AppCompatTextView tvCountDownTimerMinutesLabel,
      @NonNull AppCompatTextView tvCountDownTimerSeconds,
      @NonNull AppCompatTextView tvCountDownTimerSecondsLabel) {
    this.rootView = rootView;
    this.llHours = llHours;
    this.llMinute = llMinute;
    this.llSeconds = llSeconds;
    this.llTimerPlaceHolder = llTimerPlaceHolder;
    this.tvCountDownTimerHours = tvCountDownTimerHours;
    this.tvCountDownTimerHoursLabel = tvCountDownTimerHoursLabel;
    this.tvCountDownTimerMinutes = tvCountDownTimerMinutes;
    this.tvCountDownTimerMinutesLabel = tvCountDownTimerMinutesLabel;
    this.tvCountDownTimerSeconds = tvCountDownTimerSeconds;
    this.tvCountDownTimerSecondsLabel = tvCountDownTimerSecondsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, when attachToParent is true, added to parent by
    // addView; parent then must not be null.
    View root = inflater.inflate(R.layout.layout_session_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionTimerBinding bind(@NonNull View rootView) {
    int id;
    // Nine views are searched here. Each ID is stored in id before its lookup so that a break
    // reports the right one.
    missingId: {
      id = R.id.llHours;
      LinearLayout llHours = rootView.findViewById(id);
      if (llHours == null) {
        break missingId;
      }

      id = R.id.llMinute;
      LinearLayout llMinute = rootView.findViewById(id);
      if (llMinute == null) {
        break missingId;
      }

      id = R.id.llSeconds;
      LinearLayout llSeconds = rootView.findViewById(id);
      if (llSeconds == null) {
        break missingId;
      }

      // The root cast sits between the unit-layout lookups and the text view lookups, so a root of
      // the wrong type raises ClassCastException only after llHours, llMinute and llSeconds have
      // been found.
      LinearLayout llTimerPlaceHolder = (LinearLayout) rootView;

      id = R.id.tvCountDownTimerHours;
      AppCompatTextView tvCountDownTimerHours = rootView.findViewById(id);
      if (tvCountDownTimerHours == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimerHoursLabel;
      AppCompatTextView tvCountDownTimerHoursLabel = rootView.findViewById(id);
      if (tvCountDownTimerHoursLabel == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimerMinutes;
      AppCompatTextView tvCountDownTimerMinutes = rootView.findViewById(id);
      if (tvCountDownTimerMinutes == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimerMinutesLabel;
      AppCompatTextView tvCountDownTimerMinutesLabel = rootView.findViewById(id);
      if (tvCountDownTimerMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimerSeconds;
      AppCompatTextView tvCountDownTimerSeconds = rootView.findViewById(id);
      if (tvCountDownTimerSeconds == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimerSecondsLabel;
      AppCompatTextView tvCountDownTimerSecondsLabel = rootView.findViewById(id);
      if (tvCountDownTimerSecondsLabel == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed; the second cast of rootView cannot
      // fail, because the first one already succeeded.
      return new LayoutSessionTimerBinding((LinearLayout) rootView, llHours, llMinute, llSeconds,
          llTimerPlaceHolder, tvCountDownTimerHours, tvCountDownTimerHoursLabel,
          tvCountDownTimerMinutes, tvCountDownTimerMinutesLabel, tvCountDownTimerSeconds,
          tvCountDownTimerSecondsLabel);
    }
    // Example: a layout with every view except tvCountDownTimerMinutesLabel passes six lookups and
    // breaks with id set to that ID. It throws with a message ending in that resource name, and
    // the seconds views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
