/*
 * Binds the dialog_download layout to a RelativeLayout root plus three child views. inflate
 * creates the tree, optionally adds it to a parent and passes it to bind, which either finds every
 * child or throws naming the first one absent.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCerrar;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar;

  private DialogDownloadBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCerrar,
      @NonNull TextView label, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it and requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id tracks the current lookup so a break hands the failing ID to the throw below.
      id = R.id.btnCerrar;
      TextView btnCerrar = rootView.findViewById(id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogDownloadBinding((RelativeLayout) rootView, btnCerrar, label, progressBar);
    }
    // If only progressBar is absent, the message ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
