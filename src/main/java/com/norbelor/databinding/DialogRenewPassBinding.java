/*
 * Gives typed access to three views of the dialog_renew_pass layout: TextViews btnAfirm and texto
 * and a LinearLayout txtContainer. These are the same IDs that DialogRegistroBinding uses, so the
 * two bind methods accept each other's trees. inflate builds the tree and hands its root to bind.
 * bind returns a binding only when every lookup succeeds.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogRenewPassBinding implements ViewBinding {
  /**
   * The RelativeLayout cast in bind means the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAfirm;

  @NonNull
  public final TextView texto;

  @NonNull
  public final LinearLayout txtContainer;

  private DialogRenewPassBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAfirm,
      @NonNull TextView texto, @NonNull LinearLayout txtContainer) {
    this.rootView = rootView;
    this.btnAfirm = btnAfirm;
    this.texto = texto;
    this.txtContainer = txtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenewPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false yields layout params for parent's type, while the
    // inflater still returns the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_renew_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewPassBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in the order btnAfirm, texto, txtContainer. For example, if only texto is
    // absent, id holds R.id.texto at the break.
    missingId: {
      id = R.id.btnAfirm;
      TextView btnAfirm = rootView.findViewById(id);
      if (btnAfirm == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = rootView.findViewById(id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.txtContainer;
      LinearLayout txtContainer = rootView.findViewById(id);
      if (txtContainer == null) {
        break missingId;
      }

      // This runs only when all three views exist. The cast throws ClassCastException for any
      // other root type.
      return new DialogRenewPassBinding((RelativeLayout) rootView, btnAfirm, texto, txtContainer);
    }
    // The missing ID is turned into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
