/*
 * Binds the dialog_session_preperation layout, rooted in a CardView, to typed fields for a cancel
 * button, a horizontal progress bar and two text views. bind looks up all four by ID, each one
 * required, and throws a NullPointerException naming the first one absent; inflate builds the tree
 * and defers to bind.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class DialogSessionPreperationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancelPreparing;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView txtProgress;

  private DialogSessionPreperationBinding(@NonNull CardView rootView,
      @NonNull Button btnCancelPreparing, @NonNull ProgressBar progressHorizontal,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.btnCancelPreparing = btnCancelPreparing;
    this.progressHorizontal = progressHorizontal;
    this.textView = textView;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionPreperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the returned root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionPreperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the one-argument form, this borrows parent for layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_session_preperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionPreperationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with id holding its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the message names
      // btnCancelPreparing before the others.
      id = R.id.btnCancelPreparing;
      Button btnCancelPreparing = rootView.findViewById(id);
      if (btnCancelPreparing == null) {
        break missingId;
      }

      id = R.id.progressHorizontal;
      ProgressBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      AppCompatTextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a CardView.
      return new DialogSessionPreperationBinding((CardView) rootView, btnCancelPreparing,
          progressHorizontal, textView, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
