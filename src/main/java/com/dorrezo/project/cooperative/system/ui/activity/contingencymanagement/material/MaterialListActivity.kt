/*
 * Shows a paged, filterable list of materials for one project and lets the user pick the project
 * from a popup. Every filter change goes through one path: picking a month, searching, cancelling
 * the search, picking a project, pull-to-refresh or coming back from the add/edit screen sets
 * mPage to 0 and calls initData. initData builds the request map and passes it to the presenter.
 * Results arrive in showList, which replaces the rows on page 0 and appends them on later pages.
 * The popup's project adapter is filled on the first tap through loadingProject and reused after
 * that.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.YJImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.MaterialListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.contingencymanagement.MaterialListPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDateYYMM
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_material_list.*

class MaterialListActivity : BaseActivity<MaterialListContract.View, MaterialListPresenter>(), MaterialListContract.View {
    // Zero-based page index sent as "pageNum"; only load-more increments it, every other reload
    // resets it to 0.
    var mPage = 0
    // Current project popup; showPopuwindow builds a new one each time, so callers dismiss the old
    // one first to keep two from stacking.
    var pop_micro: PopupWindow? = null
    private var projectId = SPUtil.getProjectId() //当前选择的项目id
    // Built in initAdapter, which initView runs before initLisenter, so the non-null assertions in
    // the click handlers rely on that order.
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    private lateinit var listAdapter: BaseQuickAdapter<MaterialListBean, BaseViewHolder>
    private var list: List<MaterialListBean>? = null
    // Read from the "type" intent extra; 1 hides the submit row and per-row edit button, changes
    // the title and adds a type filter to each request.
    var type = 0

    override fun initPresenter(): MaterialListPresenter {
        return MaterialListPresenter()
    }

    // initAdapter must run before initData, because showList writes into the lateinit listAdapter
    // once the presenter answers.
    override fun initView() {
        setTitle("物资管理")

        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            subRl.visibility = View.GONE
            setTitle("应急物资")
        }

        // textScreen doubles as the display of the active keyword, and cancel restores this same
        // placeholder.
        textScreen.text = "搜索物资、负责人"
        projectName.text = SPUtil.getUserInfo().projectName
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        initData()
        initLisenter()
    }

    // Requests the user's projects by "companyUserId", marks the stored project as checked, loads
    // them into the shared popup adapter and opens the popup. Code 401 shows the exit dialog and
    // any other non-200 code shows the server message.
    private fun loadingProject() {
        val map = HashMap<String, String>()
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        compositeDisposable.add(
            HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
                override fun onError(e: Throwable) {
                    // Every callback cancels the progress dialog, so it closes whether the request
                    // fails, completes or delivers data.
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mAc)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult.code == 200) {
                        resourceBeanHttpResult.list?.let {
                            for (i in it.indices) {
                                // The stored id is compared as a string, so a stored "12" matches
                                // a project whose numeric id is 12.
                                if (SPUtil.getProjectId() == "" + it[i].id) {
                                    it[i].isIscheck = true
                                }
                            }
                            indexMyProjectAdapter!!._setItemToUpdate(it)
                            if (pop_micro != null) {
                                pop_micro!!.dismiss()
                            }
                            showPopuwindow()
                        }
                    } else if (resourceBeanHttpResult.code == 401) {
                        ToastUtil.showExitDialog(mAc)
                    } else {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
                    }
                }
            }, map)
        )
    }


    private fun initLisenter() {
        chooeseTime.setOnClickListener {
            showSelectDateYYMM(this) { selectedTime ->
                chooeseTime.text = selectedTime
                mPage = 0
                initData()
            }
        }
        // Once the adapter holds projects, the popup reopens from that data without a new request;
        // only an empty adapter triggers loadingProject.
        rlProject.setOnClickListener {
            if (indexMyProjectAdapter!!.listData.size > 0) {
                if (pop_micro != null) {
                    pop_micro!!.dismiss()
                }
                showPopuwindow()
            } else {
                loadingProject()
            }
        }

        submitBtn.setOnClickListener {
            // Request code 1009 is the one onActivityResult reacts to, reloading from page 0 after
            // adding.
            startActivityForResult(Intent(mAc, MaterialAddActivity::class.java), 1009)
        }
        // Refresh restarts at page 0; load-more advances mPage first, so initData asks for the
        // next page.
        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPage = 0
                initData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mPage++
                initData()
            }

        })

        // The search box opens with the current textScreen text as its hint, sized 12 through
        // shtHintSize. After a search that text is the last keyword, not the placeholder.
        head.setOnClickListener {
            rlSearch.visibility = View.VISIBLE
            textScreen.visibility = View.INVISIBLE
            val hint = textScreen.text.toString()
            val editText = search as EditText
            shtHintSize(12, hint, editText)
        }

        // Clearing the field matters, because initData takes the keyword from the search field,
        // not from textScreen.
        cancel.setOnClickListener {
            rlSearch.visibility = View.INVISIBLE
            textScreen.visibility = View.VISIBLE
            (search as EditText).setText("")
            textScreen.text = "搜索物资、负责人"
            mPage = 0
            initData()
        }

        (search as EditText).setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Only the IME search action is consumed; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    rlSearch.visibility = View.INVISIBLE
                    textScreen.visibility = View.VISIBLE
                    textScreen.text = textView.text.toString()
                    mPage = 0
                    initData()
                    MyUtils.hideKeyboard(search as EditText)
                    return true
                }
                return false
            }
        })
    }


    // Covers the whole hint with an AbsoluteSizeSpan whose dip flag is true, so the size is in dp
    // and the hint can be smaller than the typed text.
    fun shtHintSize(size: Int, hint: String, view: EditText) {
        val ss = SpannableString(hint)
        val ass = AbsoluteSizeSpan(size, true)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.hint = SpannedString(ss)
    }


    // Assembles the query for page mPage in pages of 15. The keyword is sent only when the trimmed
    // search text is non-blank. The month is sent only when chooeseTime no longer shows the
    // placeholder "选择时间", which must match the layout's initial text.
    fun initData() {
        val map = HashMap<String, Any>()
        map["projectId"] = projectId
        map["pageSize"] = "15"
        map["pageNum"] = mPage
        if ((search as EditText).text.toString().trim().isNotEmpty()) {
            map["keyword"] = (search as EditText).text.toString().trim()
        }
        if (chooeseTime.text.toString().trim() != "选择时间") {
            map["materialTime"] = chooeseTime.text.toString().trim()
        }
        // The type filter is added only for type 1; any other value requests all materials.
        if (type == 1) {
            map["type"] = "materialType-1"
        }
        presenter.getPlanList(map)
    }

    // Both refresh and load-more indicators are stopped whichever one started the request.
    override fun showList(bean: MutableList<MaterialListBean>?) {
        smart.finishRefresh()
        smart.finishLoadmore()

        if (bean.isNullOrEmpty()) {
            // An empty later page keeps the rows already shown and only stops load-more.
            if (mPage == 0) {
                emptyRl.visibility = View.VISIBLE
                listAdapter.setList(null)
            }
            smart.setLoadmoreFinished(true)
        } else {
            emptyRl.visibility = View.GONE
            // Load-more stays enabled only while a page comes back full: 15 items leaves it on, 9
            // items marks it finished. The 15 must match the "pageSize" sent in initData. An empty
            // or null result never reaches this line; on page 0 it shows the empty view and clears
            // the list, and it marks load-more finished.
            smart.setLoadmoreFinished(!(bean == null || bean.size >= 15))
            // Page 0 replaces the rows, so a new filter or project never mixes with the old
            // results.
            if (mPage == 0) {
                listAdapter.setList(bean)
            } else {
                listAdapter.addData(bean)
            }
        }
    }


    // Inflates a new popup each time but reuses the single project adapter, so loaded projects and
    // any applied filter carry over.
    private fun showPopuwindow() {
        val view = layoutInflater.inflate(R.layout.dialog_project, null)
        pop_micro =
            PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val drawable = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro!!.setBackgroundDrawable(drawable)

        // The popup is focusable so its search field can receive keyboard input.
        pop_micro!!.isFocusable = true
        pop_micro!!.setAnimationStyle(R.style.AnimationPreview)
        //设置 popupwindow 弹出窗体的位置 (在哪个组件下方弹出)，位置是相对本组件的
        pop_micro!!.showAsDropDown(rlProject)

        val projectRecyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
        projectRecyclerView.layoutManager = LinearLayoutManager(mAc)
        projectRecyclerView.adapter = indexMyProjectAdapter
        val layout_search = view.findViewById<ViewGroup>(R.id.layout_search)
        val editText = view.findViewById(R.id.edit_search) as EditText
        // Focus swaps the search box background between the blue-bordered and gray shapes.
        editText.onFocusChangeListener = OnFocusChangeListener { p0, hasFocus ->
            if (hasFocus) {
                layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Each keystroke re-filters the projects; the tv_search button applies the same
                // filter to the current text.
                indexMyProjectAdapter!!.filter.filter(p0)
            }

            override fun afterTextChanged(p0: Editable) {
            }

        })
        view.findViewById<View>(R.id.tv_search)
            .setOnClickListener {
                val key = editText.text.toString()
                indexMyProjectAdapter!!.filter.filter(key)
            }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    private fun initAdapter() {
        // Picking a project changes only the projectId field that initData sends and the shown
        // name, then reloads from page 0. pop_micro is set here because the click comes from
        // inside the popup.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) { bean ->

            projectId = "" + bean!!.id
            projectName.text = bean.projectName

            pop_micro!!.dismiss()
            mPage = 0
            initData()

        }

        // Binds one material row: name, type name, purchase date with responsible person, stock
        // count, attached images and files.
        listAdapter = object : BaseQuickAdapter<MaterialListBean, BaseViewHolder>(R.layout.item_material_list) {
            override fun convert(holder: BaseViewHolder, item: MaterialListBean) {
                val position = holder.absoluteAdapterPosition
                holder.itemView.findViewById<TextView>(R.id.materialName).text = item.name
                holder.itemView.findViewById<TextView>(R.id.plan_phase).text = item.materialTypeName
                // Dashes become dots, so a yyyy-MM-dd value shows as yyyy.MM.dd.
                val purchaseTime = item.purchaseTime?.replace("-", ".")
                holder.itemView.findViewById<TextView>(R.id.plan_time).text = "$purchaseTime" +
                        "购买, 负责人：${item.directorName}"
                holder.itemView.findViewById<TextView>(R.id.material_num).text = "储备数量：${item.materialNum}"
                val oneImg = holder.itemView.findViewById<ImageView>(R.id.oneImg)
                val edit = holder.itemView.findViewById<TextView>(R.id.planStatus)
                edit.visibility = if (type == 1) View.GONE else View.VISIBLE
                val line1 = holder.itemView.findViewById<View>(R.id.line1)
                val others = holder.itemView.findViewById<RecyclerView>(R.id.others)
                val images = holder.itemView.findViewById<RecyclerView>(R.id.images)
                edit.setOnClickListener {
                    // Editing sends the row's bean as the "bean" extra under the same request code
                    // 1009, so saving also reloads from page 0.
                    startActivityForResult(Intent(mAc, MaterialAddActivity::class.java).putExtra("bean", item), 1009)
                }

                // The divider appears when the row has at least one image or at least one file.
                line1.visibility = if (!(item.images == null || item.images!!.isEmpty()) ||
                    !(item.others == null || item.others!!.isEmpty())
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val fileAdapter = object : BaseQuickAdapter<MaterialListBean.FileListBean, BaseViewHolder>(
                    R.layout.item_material_list_item_layout
                ) {
                    override fun convert(holder: BaseViewHolder, reason: MaterialListBean.FileListBean) {
                        holder.itemView.findViewById<TextView>(R.id.fileName).text = reason.name
                    }
                }
                //选择图片适配器
                val adapter =
                    YJImageAdapter(holder.itemView.context, item.images?.toMutableList())
                // Three cases by image count: none hides both image views, and more than one fills
                // a three-column grid with deletion off and selectMax set to the count. Exactly
                // one loads into oneImg, showing the empty drawable if Glide fails, e.g. 4 images
                // give a grid of two rows.
                if (item.images == null || item.images!!.isEmpty()) {
                    images.visibility = View.GONE
                    oneImg.visibility = View.GONE
                } else if ( item.images!!.size>1) {
                    oneImg.visibility = View.GONE
                    adapter.showDelete = false
                    adapter.selectMax = item.images!!.size
                    images.layoutManager = GridLayoutManager(holder.itemView.context, 3)
                    images.adapter = adapter
                    images.visibility = View.VISIBLE

                } else {
                    images.visibility = View.GONE
                    oneImg.visibility = View.VISIBLE
                    val options = RequestOptions().error(R.drawable.empty)
                    Glide.with(holder.itemView.context).load(FileUtils.parseImage(item.images?.first()?.path)).apply(options)
                        .into(oneImg)
                }

                // Previews only the first image. The listener is set even when oneImg is hidden,
                // where it cannot be tapped.
                oneImg.setOnClickListener {
                    val path = FileUtils.parseImage(item.images?.first()?.path)
                    previewPhotos(0, arrayListOf(ThumbViewInfo(path)))
                }


                // Grid taps open the preview at the tapped index over all of the adapter's
                // thumbnails.
                adapter.setOnItemClickListener(object :
                    YJImageAdapter.OnItemClickListener {
                    override fun onItemClick(v: View, position: Int) {
                        //普通的图片浏览查看
                        previewPhotos(position, ArrayList(adapter.getFileThumbs()))
                    }

                    override fun openPicture(position: Int) {
                    }
                })

                // Each file row shows its name; tapping resolves the path with
                // FileUtils.parseImage and hands it to DownFileUtil, which requests file
                // permission before downloading.
                others.layoutManager = LinearLayoutManager(holder.itemView.context)
                others.adapter = fileAdapter
                fileAdapter.setList(item.others)
                fileAdapter.setOnItemClickListener { adapter, view, position ->
                    val data = adapter.data[position] as MaterialListBean.FileListBean
                    val fileUrl = FileUtils.parseImage(data.path)
                    DownFileUtil.getFilePermissionAndDownload(this@MaterialListActivity, fileUrl, data.name.toString())
                }

            }
        }
        // The footer is added once here, not per bind, so it stays a single view below all rows.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mAc)
        recyclerView.adapter = listAdapter
        val end = LayoutInflater.from(this).inflate(R.layout.item_material_list_footer, null)
        listAdapter.addFooterView(end)
    }


    // Opens ImageLookActivity through GPreviewBuilder at the given index, with single-fling and a
    // numeric page indicator.
    fun previewPhotos(position: Int, list: ArrayList<ThumbViewInfo>) {
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    // Request 1009 reloads from page 0 regardless of resultCode, so returning without saving also
    // refreshes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1009) {
            mPage = 0
            initData()
        }
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_material_list
    }
}
