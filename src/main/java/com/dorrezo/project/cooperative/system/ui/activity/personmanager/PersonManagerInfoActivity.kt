/*
 * Shows one person's details. initView reads the list entry passed in the intent and fills the
 * header fields from it. It then builds the file list and asks the presenter for the full record,
 * using four ids from that entry. The presenter answers through showPersonInfo, which fills in
 * education, qualification files, the ID photo and a tips line. Tapping a file downloads it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.personmanager

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonInfoBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonInfoBean.QualificationFileBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerListBean
import com.dorrezo.project.cooperative.system.contract.personmanager.PersonManagerInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.personmanager.PersonManagerInfoPresenter
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import java.util.HashMap

/*
    人员详情信息
 */
class PersonManagerInfoActivity :
    BaseActivity<PersonManagerInfoContract.View, PersonManagerInfoContract.Presenter>(),
    PersonManagerInfoContract.View {
    /**
     * Set only in initView; reading it earlier throws because it is lateinit.
     */
    private lateinit var bean: PersonManagerListBean.DatasBean

    override fun initPresenter(): PersonManagerInfoContract.Presenter {
        return PersonManagerInfoPresenter()
    }

    override fun initView() {
        setTitle("人员详情")
        showBackwardViewIco(R.drawable.back)
        // The cast throws if the extra is absent, since the target type is non-null.
        bean = intent.getSerializableExtra("beanId") as PersonManagerListBean.DatasBean
        // Each id is sent in its string form, so a null field becomes the text null.
        val map: MutableMap<String, String> = HashMap()
        map["projectId"] = "${bean.projectId}"
        map["postId"] = "${bean.postId}"
        map["id"] = "${bean.id}"
        map["detailNeedId"] = "${bean.detailNeedId}"
        findViewById<TextView>(R.id.checkType).text = bean.postName
        findViewById<TextView>(R.id.jobTitle).text = bean.jobTitle
        if (bean.jobTitle == null) findViewById<TextView>(R.id.jobTitle).visibility =
            View.GONE
        // A value of 5 shows as 5年. A null value would read null年, which is why the visibility
        // check below hides the view in that case.
        findViewById<TextView>(R.id.longTime).text = bean.workYears.toString() + "年"
        // hasClaim must be non-null here. Only false replaces the badge background; true keeps the
        // layout's own.
        if (!bean.hasClaim!!) findViewById<TextView>(R.id.isQualification).background =
            resources.getDrawable(R.drawable.circular_4_e2)
        findViewById<TextView>(R.id.isQualification).text =
            if (bean.hasClaim!!) "满足资质" else "未满足资质"
        if (bean.workYears == null) findViewById<TextView>(R.id.longTime).visibility =
            View.GONE else findViewById<TextView>(R.id.longTime).visibility = View.VISIBLE
        findViewById<TextView>(R.id.personMobile).text = bean.tel
        findViewById<TextView>(R.id.personName).text = bean.userName
        // Must run before the presenter call so that adapter is non-null by the time
        // showPersonInfo uses adapter!!.
        initAdapter()
        presenter.getPersonInfo(map)
    }

    private fun initAdapter() {
        // Starts with no data. Each row shows extendType, or 无 when it is null.
        adapter = object : BaseQuickAdapter<QualificationFileBean,BaseViewHolder>(R.layout.item_list_person_info_file,null) {


            override fun convert(holder: BaseViewHolder, item: QualificationFileBean) {
                holder.itemView.findViewById<TextView>(R.id.file_Name).text =
                    item.extendType ?: "无"
            }

        }
        // The tapped item's path goes through FileUtils.parseImage and, with its name, to
        // DownFileUtil, which handles permission and download.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val qualificationFileBean = adapter.getItem(position) as QualificationFileBean
            DownFileUtil.getFilePermissionAndDownload(this as FragmentActivity,
                FileUtils.parseImage(qualificationFileBean.path), qualificationFileBean.name)

        }
        findViewById<RecyclerView>(R.id.fileRecycleView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.fileRecycleView).adapter = adapter
    }

    private var adapter: BaseQuickAdapter<QualificationFileBean, BaseViewHolder>? = null
    override fun showPersonInfo(template: HttpResult<PersonInfoBean>) {
        findViewById<TextView>(R.id.personDegree).text =
            template.data?.education ?: ""
        // Throws if data or the file list is null. An empty list leaves the adapter as it was.
        if (template.data?.qualificationFile!!.size > 0) {
            adapter!!.setList(template.data?.qualificationFile)
        }
        // firstNotNullOf takes the first photo with a non-null path and throws if every path is
        // null. The crop mode is set only when a photo will load.
        if (template.data?.identificationPhoto?.size!! > 0) {
            findViewById<ImageView>(R.id.img).scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this)
                .load(FileUtils.parseImage(
                template.data?.identificationPhoto?.firstNotNullOf { it.path }))
                .into(findViewById<ImageView>(R.id.img))
        }
        // The tips line shows only when it is non-empty.
        findViewById<TextView>(R.id.remark).text = template.tips
        findViewById<TextView>(R.id.remark).visibility =
            if (template.tips.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Delegates to ToastUtil's exit dialog for this activity.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_person_manager_info
    }
}
