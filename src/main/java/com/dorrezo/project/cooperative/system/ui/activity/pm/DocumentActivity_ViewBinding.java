/*
 * Binds DocumentActivity's recycler view and loading layout from the window's decor view, throwing
 * IllegalStateException if either is missing or has the wrong type. unbind nulls both fields and
 * marks the binding as cleared, so a second call throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  public DocumentActivity_ViewBinding(DocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The loading id is read from the R class imported above, whereas the recycler view id on the
    // previous line uses the fully qualified app R class.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    DocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
