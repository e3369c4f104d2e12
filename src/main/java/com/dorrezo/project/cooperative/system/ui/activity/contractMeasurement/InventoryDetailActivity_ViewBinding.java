/*
 * Connects the activity's views to its fields and click handling. The two-argument constructor
 * looks up each view by id in the source view, casts it to the field's type and assigns it to the
 * matching activity field. For the six clickable ids it also keeps the view in its own field and
 * attaches a debouncing listener that forwards to onViewClicked. unbind undoes this: it clears
 * target, nulls every activity field, then detaches the six listeners through the kept views.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private InventoryDetailActivity target;

  /**
   * Clickable view for contract. It is kept here because unbind nulls the activity's fields before
   * it removes listeners.
   */
  private View view7f0901bd;

  /**
   * Clickable view for edit, kept so its listener can be removed in unbind.
   */
  private View view7f09026d;

  /**
   * Clickable view for editCalculation, kept so its listener can be removed in unbind.
   */
  private View view7f09026e;

  /**
   * Clickable view for examineFile, kept so its listener can be removed in unbind.
   */
  private View view7f0902f7;

  /**
   * Clickable view for recordFile, kept so its listener can be removed in unbind.
   */
  private View view7f090730;

  /**
   * Clickable view for reason, kept so its listener can be removed in unbind.
   */
  private View view7f09072b;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   * Otherwise the required-view lookups fail.
   */
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view or the view has the wrong type. The quoted
    // field description is used only in that error message.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    // Clickable views follow four steps: find the view, cast it into the activity field, keep it
    // locally, then attach the listener. Keeping the uncast view lets unbind reach it after the
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.contract, "field 'contract' and method 'onViewClicked'");
    target.contract = Utils.castView(view, R.id.contract, "field 'contract'", TextView.class);
    view7f0901bd = view;
    // The debouncing listener drops a click that comes right after another one. This stops a
    // double tap from opening two dialogs or sending two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'contractName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.inventoryNumberHint = Utils.findRequiredViewAsType(source, R.id.inventoryNumberHint, "field 'inventoryNumberHint'", TextView.class);
    target.inventoryNumber = Utils.findRequiredViewAsType(source, R.id.inventoryNumber, "field 'inventoryNumber'", TextView.class);
    target.measureUnitHint = Utils.findRequiredViewAsType(source, R.id.measureUnitHint, "field 'measureUnitHint'", TextView.class);
    target.measureUnit = Utils.findRequiredViewAsType(source, R.id.measureUnit, "field 'measureUnit'", TextView.class);
    target.priceHint = Utils.findRequiredViewAsType(source, R.id.priceHint, "field 'priceHint'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.projectNameHint = Utils.findRequiredViewAsType(source, R.id.projectNameHint, "field 'projectNameHint'", TextView.class);
    target.projectName1 = Utils.findRequiredViewAsType(source, R.id.projectName1, "field 'projectName1'", TextView.class);
    target.moneyHint = Utils.findRequiredViewAsType(source, R.id.moneyHint, "field 'moneyHint'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.projectNumberHint = Utils.findRequiredViewAsType(source, R.id.projectNumberHint, "field 'projectNumberHint'", TextView.class);
    target.projectNumber = Utils.findRequiredViewAsType(source, R.id.projectNumber, "field 'projectNumber'", TextView.class);
    // Same pattern as contract. Clicks reach the edit case of onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addProjectHint = Utils.findRequiredViewAsType(source, R.id.addProjectHint, "field 'addProjectHint'", TextView.class);
    target.addProject = Utils.findRequiredViewAsType(source, R.id.addProject, "field 'addProject'", TextView.class);
    target.surplusHint = Utils.findRequiredViewAsType(source, R.id.surplusHint, "field 'surplusHint'", TextView.class);
    target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
    target.calculationHint = Utils.findRequiredViewAsType(source, R.id.calculationHint, "field 'calculationHint'", TextView.class);
    target.calculation = Utils.findRequiredViewAsType(source, R.id.calculation, "field 'calculation'", TextView.class);
    // Same pattern. Clicks reach the calculation-formula case.
    view = Utils.findRequiredView(source, R.id.editCalculation, "field 'editCalculation' and method 'onViewClicked'");
    target.editCalculation = Utils.castView(view, R.id.editCalculation, "field 'editCalculation'", TextView.class);
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sketchHint = Utils.findRequiredViewAsType(source, R.id.sketchHint, "field 'sketchHint'", TextView.class);
    target.sketch = Utils.findRequiredViewAsType(source, R.id.sketch, "field 'sketch'", RecyclerView.class);
    target.fileHint = Utils.findRequiredViewAsType(source, R.id.fileHint, "field 'fileHint'", TextView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.file, "field 'file'", TextView.class);
    // Same pattern. Clicks open the attachment screen.
    view = Utils.findRequiredView(source, R.id.examineFile, "field 'examineFile' and method 'onViewClicked'");
    target.examineFile = Utils.castView(view, R.id.examineFile, "field 'examineFile'", TextView.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordHint = Utils.findRequiredViewAsType(source, R.id.recordHint, "field 'recordHint'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    // Same pattern. Clicks open the measure-record screen.
    view = Utils.findRequiredView(source, R.id.recordFile, "field 'recordFile' and method 'onViewClicked'");
    target.recordFile = Utils.castView(view, R.id.recordFile, "field 'recordFile'", TextView.class);
    view7f090730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reasonHint = Utils.findRequiredViewAsType(source, R.id.reasonHint, "field 'reasonHint'", TextView.class);
    // Same pattern. Clicks open the reason dialog, even when the activity later disables this
    // view.
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onViewClicked'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
    view7f09072b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type cast, matching the field's declared type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.reject = Utils.findRequiredViewAsType(source, R.id.reject, "field 'reject'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", TextView.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.rlSketch = Utils.findRequiredViewAsType(source, R.id.rl_sketch, "field 'rlSketch'", RelativeLayout.class);
    target.ivCt = Utils.findRequiredViewAsType(source, R.id.iv_ct, "field 'ivCt'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryDetailActivity target = this.target;
    // A second call to unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.projectName = null;
    target.contract = null;
    target.contractName = null;
    target.number = null;
    target.time = null;
    target.rlTitle = null;
    target.inventoryNumberHint = null;
    target.inventoryNumber = null;
    target.measureUnitHint = null;
    target.measureUnit = null;
    target.priceHint = null;
    target.price = null;
    target.projectNameHint = null;
    target.projectName1 = null;
    target.moneyHint = null;
    target.money = null;
    target.projectNumberHint = null;
    target.projectNumber = null;
    target.edit = null;
    target.addProjectHint = null;
    target.addProject = null;
    target.surplusHint = null;
    target.surplus = null;
    target.calculationHint = null;
    target.calculation = null;
    target.editCalculation = null;
    target.sketchHint = null;
    target.sketch = null;
    target.fileHint = null;
    target.file = null;
    target.examineFile = null;
    target.recordHint = null;
    target.record = null;
    target.recordFile = null;
    target.reasonHint = null;
    target.reason = null;
    target.view = null;
    target.reject = null;
    target.pass = null;
    target.contractNumber = null;
    target.rlSketch = null;
    target.ivCt = null;
    target.tvNum = null;
    target.tvDeptName = null;

    // Listeners are removed through the kept views, because the activity fields above are already
    // null.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f090730.setOnClickListener(null);
    view7f090730 = null;
    view7f09072b.setOnClickListener(null);
    view7f09072b = null;
  }
}
