/*
 * Shows one addition record picked on the list screen. It reads that record from the intent, asks
 * the presenter to fetch its full details by id, then binds the result to the layout and fills an
 * image list with the attached files.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.view.View

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.contract.AdditionDetailsContract
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionDetailsBinding
import com.dorrezo.project.cooperative.system.model.addition.AdditionDetails
import com.dorrezo.project.cooperative.system.model.addition.AdditionListModel
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ImageAdapter

class AdditionDetailsActivity : BindingActivity<AdditionDetailsContract.View, AdditionDetailsContract.Presenter, ActivityAdditionDetailsBinding>(), AdditionDetailsContract.View {

    /**
     * The record is read lazily on first use in initView. The !! throws if the "data" extra is
     * missing, so callers must put an AdditionListModel under "data", as AdditionListActivity
     * does.
     */
    val data by lazy { intent.getParcelableExtra<AdditionListModel>("data")!! }

    val adapter = ImageAdapter()

    override fun initPresenter(): AdditionDetailsPresenter = AdditionDetailsPresenter()

    override fun initView() {
        setTitle("已补假详情")
        showTitleLine()
        presenter.getDetails(data.id, this)
        binding.apply {
            adapter.setUpRecyclerView(this@AdditionDetailsActivity, imgs)
        }
    }

    override fun setDetails(data: AdditionDetails?) {
        // The files section is hidden when the details are null or have no files. A null result
        // also clears the binding and gives the adapter a null list.
        binding.files.visibility = if (data?.fileList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.data = data
        adapter.setList(data?.fileList)
    }

    override fun getContentViewId(): Int = R.layout.activity_addition_details
}
