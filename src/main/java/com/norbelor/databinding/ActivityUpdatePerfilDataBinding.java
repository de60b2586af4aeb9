/*
 * Binds the activity_update_perfil_data layout: a RelativeLayout root with a back FrameLayout, a
 * save TextView, five EditViewText2 fields from com.norbelor.view, a header and a label. Data
 * flows one way: inflate turns the layout resource into a view tree and passes it to bind, which
 * collects the nine children into public final fields. Nothing is cached or shared between
 * instances; each inflate or bind call yields a new object tied to the views it was given.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;
import com.norbelor.view.EditViewText2;

/**
 * A view binding implementation for activity_update_perfil_data.xml layout files.
 */
public final class ActivityUpdatePerfilDataBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot, while child views are public final
     * fields for direct access.
     */
    private final RelativeLayout rootView;
    public final FrameLayout btnBack;
    public final TextView btnSave;
    public final EditViewText2 evApellido;
    public final EditViewText2 evEmail;
    public final EditViewText2 evNombre;
    public final EditViewText2 evRut;
    public final EditViewText2 evTelefono;
    public final RelativeLayout header;
    public final TextView label;

  private ActivityUpdatePerfilDataBinding(RelativeLayout rootView, FrameLayout btnBack,
      TextView btnSave, EditViewText2 evApellido, EditViewText2 evEmail, EditViewText2 evNombre,
      EditViewText2 evRut, EditViewText2 evTelefono, RelativeLayout header, TextView label) {
    this.rootView = rootView;
      this.btnBack = btnBack;
      this.btnSave = btnSave;
      this.evApellido = evApellido;
      this.evEmail = evEmail;
      this.evNombre = evNombre;
      this.evRut = evRut;
      this.evTelefono = evTelefono;
      this.header = header;
      this.label = label;
  }

  /**
   * Exposes the root object for layout implementations.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout XML file.
   */
  public static ActivityUpdatePerfilDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUpdatePerfilDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_perfil_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpdatePerfilDataBinding bind(View view) {
    // Checks run in the order of the constructor's parameters, btnBack first and label last. If,
    // for example, both evRut and label are missing, the exception reports evRut only, since no
    // later lookup runs after the first break.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = view.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = view.findViewById(R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.evApellido;
      // findViewById returns its result as the declared EditViewText2 type. A view with this id
      // but of another class throws ClassCastException here, not the NullPointerException below.
      EditViewText2 evApellido = view.findViewById(R.id.evApellido);
      if (evApellido == null) {
        break missingId;
      }

      id = R.id.evEmail;
      EditViewText2 evEmail = view.findViewById(R.id.evEmail);
      if (evEmail == null) {
        break missingId;
      }

      id = R.id.evNombre;
      EditViewText2 evNombre = view.findViewById(R.id.evNombre);
      if (evNombre == null) {
        break missingId;
      }

      id = R.id.evRut;
      EditViewText2 evRut = view.findViewById(R.id.evRut);
      if (evRut == null) {
        break missingId;
      }

      id = R.id.evTelefono;
      EditViewText2 evTelefono = view.findViewById(R.id.evTelefono);
      if (evTelefono == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = view.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = view.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      return new ActivityUpdatePerfilDataBinding((RelativeLayout) view, btnBack, btnSave, evApellido,
          evEmail, evNombre, evRut, evTelefono, header, label);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
