/*
 * Binds the dialog_languags layout to typed fields for the language list and its Done label, with
 * the header, card and title label as optional views. bind requires only rvLanguages and tvDone
 * and throws with the resource name of whichever is missing first; the other three are stored as
 * found, null included.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class DialogLanguagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this ID; the same holds for cvLanguages and
   * tvLanguageLabel.
   */
  @Nullable
  public final ConstraintLayout clLanguageHeader;

  @Nullable
  public final CardView cvLanguages;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final AppCompatTextView tvDone;

  @Nullable
  public final AppCompatTextView tvLanguageLabel;

  private DialogLanguagsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clLanguageHeader, @Nullable CardView cvLanguages,
      @NonNull RecyclerView rvLanguages, @NonNull AppCompatTextView tvDone,
      @Nullable AppCompatTextView tvLanguageLabel) {
    this.rootView = rootView;
    this.clLanguageHeader = clLanguageHeader;
    this.cvLanguages = cvLanguages;
    this.rvLanguages = rvLanguages;
    this.tvDone = tvDone;
    this.tvLanguageLabel = tvLanguageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the conditional addView does the attaching and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_languags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguagsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with id holding its ID.
    int id;
    missingId: {
      // Optional lookups come first and never break, so id is still unset here; that is legal
      // because every break below follows an assignment to id.
      ConstraintLayout clLanguageHeader = rootView.findViewById(R.id.clLanguageHeader);

      CardView cvLanguages = rootView.findViewById(R.id.cvLanguages);

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = rootView.findViewById(id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      // A missing tvLanguageLabel is not an error, so the binding can be built with only the list
      // and the Done label present.
      AppCompatTextView tvLanguageLabel = rootView.findViewById(R.id.tvLanguageLabel);

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new DialogLanguagsBinding((ConstraintLayout) rootView, clLanguageHeader, cvLanguages,
          rvLanguages, tvDone, tvLanguageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
