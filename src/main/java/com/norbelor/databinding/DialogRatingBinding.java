/*
 * Gives typed access to the dialog_rating layout's views: three TextViews and one RatingBar.
 * inflate builds the tree and passes its root to bind. bind looks up the four views by ID in a
 * fixed order and constructs the binding only when every one is found. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to RelativeLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dialogBtnEnviar is typed as TextView, so the layout's view with this ID must be a TextView or
   * a subclass of it, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final TextView dialogBtnEnviar;

  @NonNull
  public final RatingBar dialogRatingBar;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  private DialogRatingBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogBtnEnviar,
      @NonNull RatingBar dialogRatingBar, @NonNull TextView dialogText,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnEnviar = dialogBtnEnviar;
    this.dialogRatingBar = dialogRatingBar;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing false makes the inflater return the layout
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // The root is attached by addView only on request. If bind later throws, it stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id is set before each search, so after a break it names the missing view. For example, if
    // dialogRatingBar is absent, the break comes right after dialogBtnEnviar was found, and the
    // message names dialogRatingBar.
    missingId: {
      id = R.id.dialogBtnEnviar;
      TextView dialogBtnEnviar = rootView.findViewById(id);
      if (dialogBtnEnviar == null) {
        break missingId;
      }

      id = R.id.dialogRatingBar;
      RatingBar dialogRatingBar = rootView.findViewById(id);
      if (dialogRatingBar == null) {
        break missingId;
      }

      id = R.id.dialogText;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This runs only when all four views were found.
      return new DialogRatingBinding((RelativeLayout) rootView, dialogBtnEnviar, dialogRatingBar,
          dialogText, dialogTitle);
    }
    // The message carries the ID's package:id/name text, resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
