/*
 * Binds the activity_email_phone layout. inflate builds the view tree detached and hands it to
 * bind, which finds btnEnviar and the three EditViewText2 fields by id under the root. Only after
 * all four are found does bind call the private constructor. A missing view makes bind throw
 * NullPointerException with the resource name of the first missing id, checked in field order, and
 * the root must be a RelativeLayout.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;
import com.norbelor.view.EditViewText2;

public final class ActivityEmailPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEnviar;

  @NonNull
  public final EditViewText2 evEmail;

  @NonNull
  public final EditViewText2 evMovil;

  @NonNull
  public final EditViewText2 evRut;

  private ActivityEmailPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnEnviar,
      @NonNull EditViewText2 evEmail, @NonNull EditViewText2 evMovil, @NonNull EditViewText2 evRut) {
    this.rootView = rootView;
    this.btnEnviar = btnEnviar;
    this.evEmail = evEmail;
    this.evMovil = evMovil;
    this.evRut = evRut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind always receives the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnEnviar;
      TextView btnEnviar = rootView.findViewById(id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.evEmail;
      // The lookup result is assigned to EditViewText2, so a view with this id of any other class
      // throws ClassCastException here instead of being treated as missing.
      EditViewText2 evEmail = rootView.findViewById(id);
      if (evEmail == null) {
        break missingId;
      }

      id = R.id.evMovil;
      EditViewText2 evMovil = rootView.findViewById(id);
      if (evMovil == null) {
        break missingId;
      }

      id = R.id.evRut;
      EditViewText2 evRut = rootView.findViewById(id);
      if (evRut == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; if evRut alone is missing, id holds
      // R.id.evRut when the block is left and the message ends in id/evRut.
      return new ActivityEmailPhoneBinding((RelativeLayout) rootView, btnEnviar, evEmail, evMovil,
          evRut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
