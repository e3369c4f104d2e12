/*
 * Shows one worker's archive record (identity details, on-site state, personal files,
 * medical-check files and the first safety-education entry) and lets a reviewer approve or reject
 * it. initView reads the record id from the launching intent and asks the presenter for the
 * record; the presenter answers through showList, which fills three file grids and the text
 * fields. When the record awaits review, the buttons open opinion dialogs whose results go back to
 * the presenter as AuditPersonArchRequest objects. After a successful audit, showAuditSuccess
 * either closes the screen or reloads the record, and returning from the add screen also reloads
 * it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CommonFilterAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.AuditPersonArchRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.PersonArchivesInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.PersonArchivesInfoContract
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.PersonArchivesInfoPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.activity_person_archives_info.*

class PersonArchivesInfoActivity : BaseActivity<PersonArchivesInfoContract.View, PersonArchivesInfoPresenter>(),
    PersonArchivesInfoContract.View,
    DialogShowUtils.EditClick {
    // Starting list handed to archivesAdapter and tasteAdapter; showList later fills the grids
    // through each adapter's data.
    var archivesResult: MutableList<LogsFileData>? = ArrayList()
    // Starting list handed to educationAdapter.
    var educationResult: MutableList<LogsFileData>? = ArrayList()
    private lateinit var archivesAdapter: GridImageAdapter
    private lateinit var tasteAdapter: GridImageAdapter
    private lateinit var educationAdapter: GridImageAdapter
    // Holds the auditor choices once showAuditPopup has loaded them; selectAuditor only fetches
    // from the server while it is empty.
    private val filterAdapter = CommonFilterAdapter()
    // Record id from the "beanId" extra; if the extra is missing, toString() on the null result
    // stores the text "null".
    var id: String = ""
    // Filled by showList and passed to the add screen as "beanName".
    var userName: String = ""

    // When true, a successful audit closes this screen instead of reloading the record.
    var withFinish = false
    override fun initPresenter(): PersonArchivesInfoPresenter {
        return PersonArchivesInfoPresenter()
    }

    override fun initView() {
        setTitle("人员详情")
        showBackwardViewIco(R.drawable.back)
        loading.setStatus(LoadingLayout.Loading)
        id = intent.getStringExtra("beanId").toString()
        withFinish = intent.getBooleanExtra("withFinish", false)
        // The record request is sent before initAdapter runs, so showList relies on the adapters
        // being created before the reply arrives.
        presenter.getPersonInfo(id)
        initAdapter()
        // Request code 52 is matched in onActivityResult to reload the record once the add screen
        // returns.
        submitBtn.setOnClickListener {
            startActivityForResult(
                Intent(this, PersonArchivesAddActivity::class.java)
                    .putExtra("beanId", id)
                    .putExtra("beanName", userName), 52
            )
        }
    }

    // Builds three read-only grids of three columns (showDelete off), one each for personal
    // archive files, medical-check files and safety-education files.
    private fun initAdapter() {
        archivesAdapter = GridImageAdapter(mAc, archivesResult)
        archivesAdapter.selectMax = 9
        archivesAdapter.showDelete = false
        archivesAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Images are previewed, any other file type is downloaded
                val extension = listOf<String>(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
                val adapter = archivesAdapter
                // The extension is taken from the last dot of filePath, and only these six exact
                // spellings count as images, so "scan.Jpg" yields ".Jpg" and is downloaded. A null
                // filePath makes the substring null, which is not in the list, so it also goes to
                // download.
                if (!extension.contains(
                        adapter.data.get(position).filePath
                            ?.substring(adapter.data.get(position).filePath!!.lastIndexOf("."))
                    )
                ) {
                    // Non-image files go through a permission check and are then saved under their
                    // fileName.
                    DownFileUtil.getFilePermissionAndDownload(
                        this@PersonArchivesInfoActivity,
                        FileUtils.parseImage(adapter.data.get(position).filePath),
                        adapter.data.get(position).fileName.toString()
                    )
                } else {
                    // Images open in the swipeable previewer starting at the tapped item.
                    previewPhotos(position, adapter)
                }
            }

            override fun openPicture(position: Int) {
            }
        })
        archivesList.setLayoutManager(GridLayoutManager(mAc, 3))
        archivesList.adapter = archivesAdapter

        // Built on archivesResult, the same starting list as archivesAdapter; showList clears and
        // refills it through tasteAdapter.data.
        tasteAdapter = GridImageAdapter(mAc, archivesResult)
        tasteAdapter.selectMax = 9
        tasteAdapter.showDelete = false
        tasteAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val extension = listOf<String>(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
                val adapter = tasteAdapter
                if (!extension.contains(
                        adapter.data.get(position).filePath
                            ?.substring(adapter.data.get(position).filePath!!.lastIndexOf("."))
                    )
                ) {
                    DownFileUtil.getFilePermissionAndDownload(
                        this@PersonArchivesInfoActivity,
                        FileUtils.parseImage(adapter.data.get(position).filePath),
                        adapter.data.get(position).fileName.toString()
                    )

                } else {
                    previewPhotos(position, adapter)
                }
            }

            override fun openPicture(position: Int) {
            }
        })
        tasteList.setLayoutManager(GridLayoutManager(mAc, 3))
        tasteList.adapter = tasteAdapter

        educationAdapter = GridImageAdapter(mAc, educationResult)
        educationAdapter.selectMax = 9
        educationAdapter.showDelete = false
        educationAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val extension = listOf<String>(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
                val adapter = educationAdapter
                if (!extension.contains(
                        adapter.data.get(position).filePath
                            ?.substring(adapter.data.get(position).filePath!!.lastIndexOf("."))
                    )
                ) {
                    DownFileUtil.getFilePermissionAndDownload(
                        this@PersonArchivesInfoActivity,
                        FileUtils.parseImage(adapter.data.get(position).filePath),
                        adapter.data.get(position).fileName.toString()
                    )
                } else {
                    previewPhotos(position, adapter)
                }
            }

            override fun openPicture(position: Int) {
            }
        })
        fileList.setLayoutManager(GridLayoutManager(mAc, 3))
        fileList.adapter = educationAdapter
    }

    // The previewer gets the adapter's thumbnail list and opens at position, so the tapped index
    // must match its place in that list.
    private fun previewPhotos(position: Int, adapter: GridImageAdapter) {
        val strings = ArrayList(adapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(strings)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    // Called by the presenter with the loaded record; it also runs again after each reload, so
    // every grid clears its data before adding.
    override fun showList(bean: PersonArchivesInfoBean) {
        loading.setStatus(LoadingLayout.Success)
        userName = bean.name
        user_name.text = bean.name ?: ""
        // The avatar badge shows the first character of the name, or nothing when the name is null
        // or empty.
        name_img.text = bean.name?.firstOrNull()?.toString() ?: ""
        study.text = bean.culture ?: ""
        val bzType = bean.teamType ?: ""
        bzName.text = "班组: $bzType"
        val typeOfWorkName = bean.typeOfWork ?: "无"
        gzName.text = "技术工种: $typeOfWorkName"
        mobile.text = bean.tel ?: ""
        homea_address.text = bean.homeAddress
        create_name.text = bean.createUserName ?: ""
        // State 1, 2 and 3 map to new arrival, on site and left site; any other non-null value
        // keeps the badge visible but empty.
        onlineStatus.text = when (bean.state) {
            1 -> "新入场"
            2 -> "在场"
            3 -> "离场"
            else -> ""
        }
        // The badge is hidden only when the state is null.
        onlineStatus.isVisible = bean.state != null
        tv_basic_birth_value.text = (bean.dateOfBirth ?: "")
        tv_basic_disease_value.text = (bean.diseaseStatus ?: "")
        if (bean.oneFilePerPersonFiles != null && bean.oneFilePerPersonFiles.isNotEmpty()) {
            // selectMax is set to the file count of this record, for example 4 for four files,
            // replacing the default of 9.
            archivesAdapter.selectMax = bean.oneFilePerPersonFiles.size
            archivesAdapter.data.clear()
            for (i in bean.oneFilePerPersonFiles) {
                val datas = LogsFileData()
                // Each server file is converted into a LogsFileData, and its path is run through
                // FileUtils.parseImage before the grid uses it.
                datas.filePath = FileUtils.parseImage(i.path)
                datas.id = (i.id)
                datas.fileName = (i.name)
                archivesAdapter.data.add(datas)
            }
            archivesAdapter.notifyDataSetChanged()
            archivesImgll.visibility = View.VISIBLE
        } else {
            archivesImgll.visibility = View.GONE
        }
        // The medical-check section is hidden when there are no files, so the user never sees an
        // empty grid.
        if (bean.medicalExaminationCard == null || bean.medicalExaminationCard.isEmpty()) {
            tasteImgll.visibility = View.GONE
        } else {
            tasteImgll.visibility = View.VISIBLE
            tasteAdapter.selectMax = bean.medicalExaminationCard.size
            tasteAdapter.data.clear()
            for (i in bean.medicalExaminationCard) {
                val datas = LogsFileData()
                datas.filePath = FileUtils.parseImage(i.path)
                datas.id = (i.id)
                datas.fileName = (i.name)
                tasteAdapter.data.add(datas)
            }
            tasteAdapter.notifyDataSetChanged()
        }
        // Only the first safety-education entry is shown. Its text block and its file grid are
        // hidden on their own terms: the text when the start time is empty, the files when the
        // list is empty.
        if (bean.laborPersonnelSafetyEducationVos == null || bean.laborPersonnelSafetyEducationVos.isEmpty()) {
            educationll.visibility = View.GONE
            rlFile.visibility = View.GONE
        } else {
            if (bean.laborPersonnelSafetyEducationVos.first()?.safetyEducationStartTime.isNullOrEmpty()) {
                educationll.visibility = View.GONE
            } else {
                sTime.text = bean.laborPersonnelSafetyEducationVos.first()?.safetyEducationStartTime
                eTime.text = (bean.laborPersonnelSafetyEducationVos.first()?.safetyEducationEndTime ?: "")
                contents.text = bean.laborPersonnelSafetyEducationVos.first()?.content
                educationll.visibility = View.VISIBLE
            }
            if (bean.laborPersonnelSafetyEducationVos.first()?.safetyEducationFiles.isNullOrEmpty()) {
                rlFile.visibility = View.GONE
            } else {
                educationAdapter.selectMax = bean.laborPersonnelSafetyEducationVos.first().safetyEducationFiles.size
                educationAdapter.data.clear()
                for (i in bean.laborPersonnelSafetyEducationVos.first().safetyEducationFiles) {
                    val datas = LogsFileData()
                    datas.filePath = FileUtils.parseImage(i.path)
                    datas.id = (i.id)
                    datas.fileName = (i.name)
                    educationAdapter.data.add(datas)
                }
                educationAdapter.notifyDataSetChanged()
                rlFile.visibility = View.VISIBLE
            }
        }
        // Audit state 2 shows the review buttons and hides the submit row; any other state does
        // the reverse.
        if (bean.appAuditState == 2) {
            bottoms.visibility = View.VISIBLE
            subRl.visibility = View.GONE
            // Reject uses this activity as the dialog callback, so its result is sent by onConfirm
            // with state 1 when the reported flag is false.
            tv_unpass.setOnClickListener {
                DialogShowUtils.showOpinionDialog2(this, false, this)
            }
            // Approve does not send an audit directly; the entered opinion is passed to
            // selectAuditor, so the reviewer must also pick the next auditor.
            tv_pass.setOnClickListener {
                DialogShowUtils.showOpinionDialog2(this, true, object : DialogShowUtils.EditClick {
                    override fun onConfirm(content: String?, isPass: Boolean) {
                        selectAuditor(content)
                    }

                    override fun oncancel() {
                    }
                })
            }
            // Final approval also uses this activity's onConfirm, which sends state 2 with no
            // auditor.
            tv_final.setOnClickListener {
                DialogShowUtils.showOpinionDialog2(this, true, this)
            }
        } else {
            bottoms.visibility = View.GONE
            subRl.visibility = View.VISIBLE
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    // Sends an audit request with state 0, the opinion and the chosen auditor's id. The click
    // listener is installed before the list may be fetched, so it is in place whenever the bottom
    // dialog appears.
    fun selectAuditor(content: String?) {
        filterAdapter.setOnItemClickListener { _, _, i ->
            val item = filterAdapter.getItem(i)
            DialogUtil.dismissDialog()
            presenter.auditPerson(
                AuditPersonArchRequest(
                    id,
                    0,
                    content,
                    item.id
                )
            )
        }
        // On the first call the list is empty, so the project's auditors are requested;
        // showAuditPopup then fills the adapter and opens the dialog, and later calls reuse it.
        if (filterAdapter.itemCount <= 0)
            presenter.getAuditList(SPUtil.getProjectId())
        else {
            DialogShowUtils.showBottomAuditListDialog(this, filterAdapter)
        }
    }

    // Flattens every unit's users into one list of choices, with the user's value as the id and a
    // label such as "A(B单位)" for user A in unit B.
    override fun showAuditPopup(list: List<ProjectUserBean.DataBean>) {
        val auditList: MutableList<CommonFilterBean> = ArrayList()
        for (bean in list) {
            for (item in bean.companyUserList) {
                auditList.add(CommonFilterBean(item.value.toString(), item.name + "(" + bean.name + "单位)"))
            }
        }
        filterAdapter.setNewInstance(auditList)
        DialogShowUtils.showBottomAuditListDialog(this, filterAdapter)
    }

    override fun oncancel() {
    }

    override fun onConfirm(content: String?, isPass: Boolean) {
        // Audit state 2 when the dialog reports a pass and 1 otherwise; no auditor id is included.
        presenter.auditPerson(AuditPersonArchRequest(id, if (isPass) 2 else 1, content))
    }

    override fun showAddTasteFileSuccess(bean: List<AddFileBean>) {
    }

    override fun showAddFileSuccess(bean: List<AddFileBean>) {
    }

    override fun showAuditState(state: Int) {
    }

    override fun showAuditSuccess() {
        // The audit result is applied either by closing the screen or by fetching the record
        // again, which calls showList to refresh the buttons.
        if (withFinish) finish() else presenter.getPersonInfo(id)
    }

    override fun showAddSuccess() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_person_archives_info
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the add screen triggers a reload, whatever the result code.
        if (requestCode == 52) {
            presenter.getPersonInfo(id)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, beanId: String, withFinish: Boolean = false) {
            context.startActivity(
                Intent(context, PersonArchivesInfoActivity::class.java)
                    .putExtra("beanId", beanId)
                    .putExtra("withFinish", withFinish)
            )
        }
    }
}
