/*
 * Links the three annotated view fields of DiseaseWriteActivity to views in a layout, and clears
 * them again later. The one-argument constructor searches the activity window's decor view.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class DiseaseWriteActivity_ViewBinding implements Unbinder {
  private DiseaseWriteActivity target;

  public DiseaseWriteActivity_ViewBinding(DiseaseWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseWriteActivity_ViewBinding(DiseaseWriteActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.tv_multiplex = Utils.findRequiredViewAsType(source, R.id.tv_multiplex, "field 'tv_multiplex'", TextView.class);
    target.tv_groupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tv_groupname'", TextView.class);
    target.layout_main_fragment = Utils.findRequiredViewAsType(source, R.id.layout_main_fragment, "field 'layout_main_fragment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseWriteActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_multiplex = null;
    target.tv_groupname = null;
    target.layout_main_fragment = null;
  }
}
