/*
 * Builds an Android screen for creating or editing a safety education record, where the user picks
 * a team, a start and end time, a content text, the persons educated and photo materials for each
 * person, then saves a draft or submits. The presenter's show* callbacks feed the team list into
 * screenProjectAdapter and the team's persons into list. A bottom dialog lets the user tick
 * persons from list, and the ticked ones become the rows of listAdapter, each row with its own
 * photo grid. Photos picked in the gallery come back through onActivityResult, are uploaded by the
 * presenter, and showAddFileSuccess appends each returned file to the row at addPosition. check()
 * copies the screen into the shared request before the presenter sends it, and a "bean" extra
 * switches the screen to edit mode, prefilled once the persons arrive.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cjt2325.cameralibrary.util.ScreenUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.FliterEducationPersonAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddPersonBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddRequest
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddRequestListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationSaveListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonAddContract
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.EducationPersonAddPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDateHHmm
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GlideEngine
import com.dorrezo.project.cooperative.system.utils.LubanCompressFileEngine
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionDescriptionListener
import com.dorrezo.project.cooperative.system.utils.ZZSandboxEngine
import java.io.File
import java.lang.ref.WeakReference

/**
 * Serves as the contract's View, so the presenter reports results by calling the show* methods
 * below.
 */
class SafetyEducationAddActivity : BaseActivity<EducationPersonAddContract.View, EducationPersonAddPresenter>(),
    EducationPersonAddContract.View {
    /**
     * Holds only the ticked persons, and its data is what check() turns into request.list.
     */
    private var listAdapter: BaseQuickAdapter<EducationAddPersonBean, BaseViewHolder>? = null
    private lateinit var screenProjectAdapter: ScreenTypeAdapter
    /**
     * The record being edited, taken from the intent; it stays non-null until the user switches to
     * a different team.
     */
    private var bean: EducationSaveListBean? = null
    /**
     * Every person of the current team, each carrying its isIscheck flag; the person dialog is
     * built from it, and it is emptied when the team changes.
     */
    var list: MutableList<EducationAddPersonBean>? = java.util.ArrayList()
    /**
     * Empty means no team is chosen yet; the add button and check() refuse to go on in that case.
     */
    var teamId: String = ""
    var pop_micro: PopupWindow? = null
    /**
     * Only used in edit mode: the first showPersonList call, started by initView, prefills without
     * opening the dialog, and later calls open it. For example, the count is 0 on the first call,
     * so no dialog opens and it becomes 1; a later fetch from the add button then opens the
     * dialog.
     */
    var getPersonCount: Int = 0 //获取人员次数
    /**
     * Shared by the time pickers, the team callback, showPersonList and check(), which each write
     * their part before the presenter sends it.
     */
    var request: EducationAddRequest = EducationAddRequest()
    override fun getContentViewId(): Int {
        return R.layout.activity_safety_education_add
    }

    override fun initPresenter(): EducationPersonAddPresenter {
        return EducationPersonAddPresenter()
    }

    override fun initView() {
        setTitle("新增教育记录")
        showBackwardViewIco(R.drawable.back)
        // The forward button is the draft action handled in onForward.
        showForwardView("暂存", resources.getColor(R.color.baseblue), true)
        // In edit mode only the record's team persons are requested here; the form itself is
        // filled later, in showPersonList.
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as EducationSaveListBean
            presenter.getPersonAll(bean?.teamId.toString())
        }
        initAdapter()
        initListener()
        presenter.getBzList()
    }

    override fun onForward(forwardView: View?) {
        super.onForward(forwardView)
        if (MyUtils.isFastDoubleClick()) {
            return
        }
        // check(1) is the draft mode. It skips the time, content and per-person material checks,
        // but it still needs a team and at least one person.
        if (check(1)) {
            DialogUtil.showTipDialog(this, "提示", "是否暂存教育记录", "取消", "确定") {
                presenter.saveSafetyEducation(request)
            }
        }
    }

    private fun initAdapter() {
        listAdapter = object : BaseQuickAdapter<EducationAddPersonBean, BaseViewHolder>(
            R.layout.item_education_add_person_file_list
        ) {
            // Binds one chosen person: the name, a delete button, and a three-column photo grid.
            override fun convert(helper: BaseViewHolder, item: EducationAddPersonBean) {
                val holder = helper
                holder.itemView.findViewById<TextView>(R.id.name).text = item.name
                // The position is captured at bind time, and the delete click uses it later.
                val position = helper.absoluteAdapterPosition
                val delete = holder.itemView.findViewById<LinearLayoutCompat>(R.id.delete)
                delete.setOnClickListener {
                    if (position != -1) {
                        try {
                            if (data.size > position) {
                                // The item is looked up in list so that the deleted row comes back
                                // unticked the next time the dialog opens. A row saved before
                                // (saveId set) is also deleted on the server. Any exception is
                                // printed and the click is dropped.
                                val index = list!!.indexOf(item)
                                if (index != -1) {
                                    if (item.saveId != null) {
                                        presenter.deletePersonEducation(item.saveId!!)
                                    }
                                    data.removeAt(position)
                                    list!![index].isIscheck = false
                                    notifyItemRemoved(position)
                                    // Rebinds the rows after the removed one so that the positions
                                    // they captured shift down by one.
                                    notifyItemRangeChanged(position, data.size)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Each row wraps its own item.addFileBean, so photos belong to one person, with up
                // to 9 per person.
                val photoAdapter = GridImageAdapter(holder.itemView.context, item.addFileBean)
                photoAdapter.selectMax = 9
                photoAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {

                    override fun onItemClick(v: View?, position: Int) {
                        previewPhotos(position, photoAdapter)
                    }

                    override fun openPicture(position: Int) {
                        // The picker result reaches onActivityResult with no row information, so
                        // the row is remembered here. The call asks only for the free slots, for
                        // example 9 - 4 existing = 5.
                        addPosition = holder.absoluteAdapterPosition
                        addPhoto(photoAdapter.selectMax - photoAdapter.realFileCount())
                    }
                })
                val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 3)
                recyclerView.adapter = photoAdapter
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = listAdapter
        // Changing to a different team clears the persons and the rows and drops the edit bean, so
        // the next showPersonList treats the screen as new and opens the dialog. Picking the same
        // team again only closes the dialog.
        screenProjectAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) {
            if (teamId != it.type) {
                teamId = it.type
                request.teamId = it.type
                findViewById<TextView>(R.id.bz).text = it.title
                list!!.clear()
                listAdapter?.data?.clear()
                listAdapter?.notifyDataSetChanged()
                if (bean != null) {
                    bean = null
                }
            }
            DialogUtil.dismissDialog()
        }
    }

    /**
     * Adapter index of the row whose photo upload is pending; showAddFileSuccess reads it.
     */
    var addPosition = 0
    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rlTime).setOnClickListener {
            // The label keeps the picked text, which check() parses, while the request gets ":00"
            // appended as seconds.
            showSelectDateHHmm(this) { getTime: String ->
                findViewById<TextView>(R.id.startTime).text = getTime
                request.safetyEducationStartTime = "$getTime:00"
            }
        }
        findViewById<RelativeLayout>(R.id.rlEndTime).setOnClickListener {
            showSelectDateHHmm(this) { getTime: String ->
                if (findViewById<TextView>(R.id.startTime).text.toString().isEmpty()) {
                    showToast("请先选择开始时间")
                    return@showSelectDateHHmm
                }
                findViewById<TextView>(R.id.endTime).text = getTime
                request.safetyEducationEndTime = "$getTime:00"
            }
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (check()) {
                DialogUtil.showTipDialog(this, "提示", "是否新增教育记录", "取消", "确定") {
                    // request.id is set only by showPersonList in edit mode, so an existing record
                    // is updated through saveAddSafetyEducation and a new one is created through
                    // addSafetyEducation.
                    if (request.id != null) {
                        presenter.saveAddSafetyEducation(request)
                    } else {
                        presenter.addSafetyEducation(request)
                    }
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rlBz).setOnClickListener {
            // If the team list has not arrived yet, the tap requests it again instead of opening
            // an empty dialog.
            if (screenProjectAdapter.dataAll.size > 0) {
                DialogShowUtils.showProjectDialog(this, screenProjectAdapter)
            } else {
                presenter.getBzList()
            }
        }
        findViewById<EditText?>(R.id.content).addTextChangedListener(object :
            TextWatcher {
            private var wordNum: CharSequence? = null//记录输入的字数
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                wordNum = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The setText below runs this watcher again, but with at most 500 characters, so
                // the trimming stops after one pass.
                findViewById<TextView?>(R.id.textNumber).text = "${s?.length}/500"
                selectionStart = findViewById<EditText?>(R.id.content).selectionStart
                selectionEnd = findViewById<EditText?>(R.id.content).selectionEnd
                // When the text is now over 500 characters, the characters beyond 500 that end at
                // the cursor (or, with the cursor before them, the tail) are removed and the
                // cursor put back.
                if (s != null && s.length > 500) {
                    // Example: 5 characters pasted at index 493 of a 498-character text give a
                    // length of 503 and selectionEnd 498, so cursor = 498 - 3 = 495 and the 3
                    // characters at indices 495 to 497 are deleted.
                    val cursor = if (selectionEnd >= s.length - 500) selectionEnd - (s.length - 500) else 500
                    s.delete(cursor, cursor + s.length - 500)
                    findViewById<EditText?>(R.id.content).setText(s)
                    findViewById<EditText?>(R.id.content).setSelection(cursor)
                }
            }
        })
        findViewById<LinearLayoutCompat>(R.id.add).setOnClickListener {
            // Without a team nothing happens. With persons not loaded yet, the fetch leads to
            // showPersonList, which opens the dialog; otherwise the dialog opens at once on a new
            // list holding the same entries.
            if (teamId.isEmpty()) {
                showToast("请先选择班组")
                return@setOnClickListener
            }
            if (list!!.size == 0) {
                presenter.getPersonAll(teamId)
            } else {
                pop_micro?.dismiss()
                showPopuwindow(list!!.toMutableList())
            }
        }
    }

    /**
     * A saveOrUp of 0 checks for submit and 1 checks for a draft. request.content and request.list
     * are written before the later checks, so they change even when the method returns false.
     */
    private fun check(saveOrUp: Int = 0): Boolean {
        if (teamId.isEmpty()) {
            showToast("请选择班组")
            return false
        }
        if (listAdapter?.data?.size == 0) {
            showToast("请选择受教育人员")
            return false
        }
        request.content = findViewById<EditText?>(R.id.content).text.toString()
        val bean = ArrayList<EducationAddRequestListBean>()
        for (i in listAdapter?.data!!) {
            val b = EducationAddRequestListBean()
            b.laborPersonnelId = i.id

            // saveId is null for a person who was never saved, and the request carries that null.
            b.id = i.saveId
            if (i.addFileBean?.isNotEmpty() == true) {
                // The uploaded file ids are joined, for example ids 7 and 9 become "7,9".
                b.educationIds = i.addFileBean!!.map { j -> j.id }.joinToString(separator = ",")
            } else {
                if (saveOrUp == 0) {
                    showToast("请提交${i.name}的教育材料")
                    return false
                }
            }
            bean.add(b)
        }
        request.list = bean
        // The time and content checks apply only when submitting.
        if (saveOrUp == 0) {//暂存的时候不用做判断
            if (findViewById<TextView>(R.id.startTime).text.toString().isEmpty()) {
                showToast("请选择开始时间")
                return false
            }
            if (findViewById<TextView>(R.id.endTime).text.toString().isEmpty()) {
                showToast("请选择结束时间")
                return false
            }
            if (findViewById<EditText>(R.id.content).text.toString().isEmpty()) {
                showToast("请填写培训内容")
                return false
            }
        }
        // Both times are parsed with "yyyy-MM-dd HH:mm", so the day and the time of day are
        // compared.
        if (DateUtil.string2Date(findViewById<TextView>(R.id.startTime).text.toString(), "yyyy-MM-dd HH:mm")
                .after(
                    DateUtil.string2Date(findViewById<TextView>(R.id.endTime).text.toString(), "yyyy-MM-dd HH:mm")
                )
        ) {
            showToast("开始时间不能小于结束时间")
            return false
        }
        return true
    }

    /**
     * Opens the gallery for up to imgSize images, compressed before return. The result comes back
     * with request code 909 in onActivityResult.
     */
    fun addPhoto(imgSize: Int) {
        PictureSelector.create(this@SafetyEducationAddActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine()) // Setting sandbox write and read
            .setCompressEngine(LubanCompressFileEngine(200)) // Compress file engine
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .setSelectionMode(2)
            .setMaxSelectNum(imgSize)
            .isDirectReturnSingle(true)
            .forResult(909)
    }

    /**
     * Previews the row's thumbnails, starting at the tapped photo.
     */
    fun previewPhotos(position: Int, photoAdapter: GridImageAdapter) {
        ArrayList<Any>()

        val bmpUrls = java.util.ArrayList(photoAdapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(bmpUrls)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start() //启动
    }

    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        // Only the first file of the response is appended. Each picked image is uploaded by its
        // own addFile call, so each success appends to the row at addPosition.
        val item = listAdapter!!.data[addPosition]
        (item.addFileBean as MutableList<LogsFileData>).add(
            LogsFileData().apply {
                filePath = FileUtils.parseImage(bean.first().path)
                id = bean.first().id
            })
        listAdapter!!.notifyItemChanged(addPosition)
    }

    /**
     * Both a successful submit and a successful draft close the screen.
     */
    override fun showAddSuccess() {
        showToast("提交成功")
        finish()
    }


    override fun showDeleteSuccess() {
        showToast("删除成功")
    }

    /**
     * Empties the time labels, the content, the rows and the team's person list.
     */
    private fun clean() {
        findViewById<TextView>(R.id.startTime).text = ""
        findViewById<TextView>(R.id.endTime).text = ""
        findViewById<EditText>(R.id.content).setText("")
        listAdapter?.data?.clear()
        list!!.clear()
    }

    override fun showSaveSuccess() {
        showToast("暂存成功")
        finish()
    }

    /**
     * Wraps each team together with its list index for the team selection dialog.
     */
    override fun showBzList(bean: MutableList<EducationTeamBean>) {
        val list = java.util.ArrayList<ScreenBean>()
        for (i in 0..bean.size - 1) {
            list.add(ScreenBean(bean[i].id, bean[i].name, i))
        }
        screenProjectAdapter.setData(list)
    }

    /**
     * The persons are appended to list rather than replacing it; the team callback is what empties
     * it.
     */
    override fun showPersonList(data: MutableList<EducationAddPersonBean>) {
        list!!.addAll(data)
        if (!list.isNullOrEmpty()) {
            pop_micro?.dismiss()
            // In edit mode the saved record is copied into both the labels and request. Each
            // person whose id matches a saved person's userId is then ticked and given that
            // person's saveId and files.
            if (bean != null) { //编辑
                request.id = bean!!.id
                findViewById<TextView>(R.id.startTime).text = bean!!.safetyEducationStartTime ?: ""
                request.safetyEducationStartTime = bean!!.safetyEducationStartTime
                findViewById<TextView>(R.id.endTime).text = bean!!.safetyEducationEndTime ?: ""
                request.safetyEducationEndTime = bean!!.safetyEducationEndTime
                findViewById<EditText>(R.id.content).setText(bean!!.content)
                findViewById<TextView>(R.id.bz).text = bean!!.teamName ?: ""
                teamId = bean!!.teamId.toString()
                request.teamId = teamId
                for (i in list!!) {
                    for (j in bean!!.appLaborPersonnelVos ?: mutableListOf()) {
                        if (i.id == j.userId) {
                            i.saveId = j.id
                            i.isIscheck = true
                            // This list and the inner loop's i shadow the field and the person
                            // only inside this block, so the assignment after the loop goes back
                            // to the person.
                            val list = java.util.ArrayList<LogsFileData>()
                            for (i in j.baseFiles ?: mutableListOf()) {
                                list.add(LogsFileData().apply {
                                    filePath = FileUtils.parseImage(i.path)
                                    id = i.id
                                })
                            }
                            i.addFileBean = list
                        }
                    }
                }
                val list1 = list!!.filter { it.isIscheck == true }.toMutableList()
                listAdapter?.setList(list1)
                // The first, automatic load does not open the dialog; see getPersonCount.
                if (getPersonCount != 0) {
                    showPopuwindow(list!!)
                }
                getPersonCount++
            } else {
                // In create mode every person load opens the dialog.
                showPopuwindow(list!!)
            }
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this@SafetyEducationAddActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data) // 图片选择结果回调
        // Only results for request 909 are handled; each one uploads its compressed file if there
        // is one, or else the original path.
        if (requestCode == 909 && resultCode == RESULT_OK && PictureSelector.obtainSelectorList(
                data
            ) != null
        ) {
            for (i in PictureSelector.obtainSelectorList(data)) {
                val path = if (TextUtils.isEmpty(i.compressPath)) {
                    i.path
                } else {
                    i.compressPath
                }
                presenter.addFile(File(path))
            }
        }
    }

    /**
     * Opens a full-width bottom dialog for ticking persons of the current team.
     */
    private fun showPopuwindow(list: MutableList<EducationAddPersonBean>) {
        val popView = layoutInflater.inflate((R.layout.dialog_education_add_person), null)
        val builder = AlertDialog.Builder(this, R.style.Dialog_FS)
        builder.setView(popView)
        val dialog = builder.create()
        WeakReference(dialog)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.show()
        val display = this.windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        // The height grows with the row count, capped at 6 rows: 3 persons give 50*3+118 = 268dp,
        // and 10 persons give 418dp.
        val height = if (list.size > 6) 6 else list.size
        val dp2px = ScreenUtils.dp2px((this), 50 * height + 118)
        lp.width = display.width
        lp.height = dp2px
        dialog.window!!.attributes = lp
        popView.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }
        val btnOk = popView.findViewById<TextView>(R.id.btnOk)
        // The button shows how many persons are already ticked, and the adapter callback below
        // keeps that count current.
        val number = list.filter { it.isIscheck == true }.toMutableList().size
        if (number == 0) {
            btnOk.text = "完成"
        } else {
            btnOk.text = "完成($number)"
        }
        val adapter =
            FliterEducationPersonAdapter(
                R.layout.item_dialog_add_person_education,
                object : FliterEducationPersonAdapter.OnItemClick {
                    override fun onItemClickListener(listBean: Int) {
                        if (listBean == 0) {
                            btnOk.text = "完成"
                        } else {
                            btnOk.text = "完成($listBean)"
                        }
                    }
                })
        // The ticked entries of the dialog replace all rows of listAdapter.
        btnOk.setOnClickListener {
            val datas = adapter.listData
            val a = datas.filter { it?.isIscheck == true }.toMutableList()
            listAdapter?.setList(a.toList())
            dialog.dismiss()
        }
        val rvPop = popView.findViewById<RecyclerView>(R.id.personList)
        val popLayoutManager = LinearLayoutManager(this)
        rvPop.layoutManager = popLayoutManager
        rvPop.adapter = adapter
        // The adapter receives a new read-only list that still holds the same person objects.
        adapter._setItemToUpdate(list.toList())
        // 搜索条件
        val search_layout = popView.findViewById<ViewGroup>(R.id.layout_search)
        val edit_search = popView.findViewById<EditText>(R.id.edit_search)
        edit_search.hint = "输入姓名/手机号码搜索"
        // The search box gets a blue border while focused and a gray one otherwise.
        edit_search.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                search_layout.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                search_layout.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }

        // 搜索框
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // The list is filtered on each keystroke, and the search button applies the
                // current text again.
                adapter.filter.filter(charSequence)

            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // 搜索
        popView.findViewById<View>(R.id.tv_search)
            .setOnClickListener {
                val search = edit_search.text.toString()
                adapter.filter.filter(search)
            }
    }
}
