/*
 * A project workbench screen that shows the selected project's name, a grid of function shortcuts,
 * a list of pending work items and a weather panel. onViewCreated wires the adapters and
 * listeners, starts location lookup and asks LeaderWorkPresenter for data; the presenter answers
 * through the show* callbacks, which fill the adapters or the popup. The stored user info in
 * SPUtil is the shared state: its projectName decides the label text and whether shortcuts may be
 * opened. Switching project, from the popup or from a work item, goes through enterProject, which
 * updates ProjectManager and reloads the shortcuts. EventBus registration in onViewCreated is
 * paired with unregistering in onDestroyView.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.LeaderWorkBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.event.WorkBenchEvent
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpQualityListBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.contract.LeaderWorkContract
import com.dorrezo.project.cooperative.system.manager.ProjectManager
import com.dorrezo.project.cooperative.system.presenter.LeaderWorkPresenter
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingDetailsActivity
import com.dorrezo.project.cooperative.system.ui.activity.education.AddEducationActivity
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeListActivity
import com.dorrezo.project.cooperative.system.ui.activity.log.LogManagerActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.AddHiddenActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.AddQualifiedRecordActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.DraftsListActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationAddActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GDLocationUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.RouterUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.view.PopupUtils
import com.dorrezo.project.cooperative.system.widget.WeatherView
import com.dorrezo.project.cooperative.system.widget.decorator.GridSpanMarginDecoration
import kotlinx.android.synthetic.main.fragment_leader_work.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LeaderWorkBenchFragment : BaseFragment<LeaderWorkContract.View, LeaderWorkContract.Presenter>(),
    LeaderWorkContract.View, IndexMyProjectAdapter.OnItemClick {
    /**
     * Both adapters are built with the fragment, so they already exist when onViewCreated attaches
     * them and presenter callbacks fill them.
     */
    private val functionAdapter = FunctionAdapter()
    private val workAdapter = WorkAdapter()
    private lateinit var indexMyProjectAdapter: IndexMyProjectAdapter
    /**
     * Holds the popup currently shown, so that showProjectsPopup and enterProject can dismiss it;
     * null until the first popup.
     */
    var projectPopup: PopupWindow? = null
    val locationPer: Array<String> = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Created here because the field is lateinit; showProjectsPopup reads it, so this must run
        // before any project list arrives.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a placeholder when no project name is stored, otherwise the stored name; onResume
        // repeats the same check.
        projectName.apply {
            text = if (TextUtils.isEmpty(SPUtil.getUserInfo().projectName)) {
                "请选择项目"
            } else {
                SPUtil.getUserInfo().projectName
            }
        }
        recycler_function.run {
            adapter = functionAdapter
            setHasFixedSize(true)
        }
        recycler_work.run {
            adapter = workAdapter
        }
        functionAdapter.setEmptyView(R.layout.empty_page)
        workAdapter.setEmptyView(R.layout.empty_page)
        // The cast needs the layout to give recycler_function a GridLayoutManager, otherwise it
        // throws ClassCastException; the 12dp gap is converted to pixels for the current screen
        // density.
        recycler_function.addItemDecoration(GridSpanMarginDecoration.create(SizeUtils.dp2px(12f), recycler_function.layoutManager as GridLayoutManager))
        registerListeners()
        GDLocationUtil.init(activity)
        // The callback runs whenever a location arrives; with no city only a toast is shown and no
        // weather request is made.
        GDLocationUtil.getLocation { location ->
            if (location.city.isNullOrEmpty()) {
                showToast("未获取到定位")
            } else {
                // Drops the final character of the city name before the weather request, so a
                // five-character name is sent as its first four; isNullOrEmpty above guarantees at
                // least one character.
                presenter.getWeather(location.city.substring(0, location.city.length - 1))
            }
        }
        // Only asks for the last used project when none is stored, so a stored choice is never
        // overwritten at start-up.
        if (TextUtils.isEmpty(SPUtil.getUserInfo().projectName)) {
            presenter.getLastProject()
        }
        presenter.getProjects(requireContext(), false)

        // Registered after the views are set up because onRefreshEvent touches the presenter;
        // EventBus throws if the same subscriber registers twice, which the unregister in
        // onDestroyView prevents when the view is re-created.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onRefreshEvent(event: WorkBenchEvent?) {
        // The event's content is ignored, and a null event also triggers the reload of the
        // shortcut grid.
        presenter.getMainFunc()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_leader_work
    }

    override fun initPresenter(): LeaderWorkContract.Presenter {
        return LeaderWorkPresenter()
    }

    private fun registerListeners() {
        projectName.setOnClickListener {
            // The loading dialog is shown before the request; unlike the start-up call, this one
            // passes true.
            LoadingDialogUtil.showLoadingProgressDialog(holdingActivity)
            presenter.getProjects(requireContext(), true)
        }
        functionAdapter.setOnItemClickListener { _, _, position ->
            handleItemClick(functionAdapter.getItem(position))
        }
        workAdapter.setOnItemClickListener { _, _, position ->
            val data: LeaderWorkBean = workAdapter.getItem(position)
            // Stays true only for the branches handled here; the else branch leaves navigation to
            // RouterUtils and skips the project switch below.
            var flag = true
            when (data.route) {
                "XZGL-HYGL-SCHYJY", "XZGL-HYGL-WDHYXQ" -> {
                    val intent = Intent(requireContext(), MeetingDetailsActivity::class.java)
                    intent.putExtra("meetId", data.folderId)
                    startActivity(intent)
                }
                "RYGL-QQCL-CLLB" -> {
                    val intent = Intent(requireContext(), RepairActivity::class.java)
                    startActivity(intent)
                }
                "XZGL-RZGL-RZLB", "XZGL-RZGL-JLRZSC", "XZGL-RZGL-SGRZSC" -> {
                    val intent = Intent(requireContext(), LogManagerActivity::class.java)
                    startActivity(intent)
                }
                "RYGL-KQGL-KQDK" -> {
                    val intent = Intent(requireContext(), KaoqinActivity::class.java)
                    startActivity(intent)
                }
                "ZAGL-GQJY-XZJL" -> {
                    val intent = Intent(requireContext(), AddEducationActivity::class.java)
                    startActivity(intent)
                }
                "ZAGL-SJJY-XZJL" -> {
                    val intent = Intent(requireContext(), SafetyEducationAddActivity::class.java)
                    startActivity(intent)
                }
                "ZAGL-ZAXJ-XZXJ" -> {
                    addXunjian(requireActivity())
                }
                "ZAGL-ZAXJ-YHLB" -> {
                    // Builds the filter passed to QualityListActivity: state 2 plus the project
                    // taken from the clicked work item.
                    val httpQualityListBean = HttpQualityListBean().apply {
                        state = 2
                        projectId = data.projectId
                        projectName = data.projectName
                    }
                    val intent1 = Intent(requireContext(), QualityListActivity::class.java)
                    intent1.putExtra("bean", httpQualityListBean)
                    startActivity(intent1)
                }
                else -> {
                    flag = false
                    RouterUtils.route(data, requireActivity());
                }
            }
            // Switches project only after starting a screen handled above, and only when the item
            // names a different, non-empty project; projectId must be a decimal integer, since
            // toInt throws otherwise.
            if (flag && SPUtil.getProjectId() != data.projectId && data.projectId.isNotEmpty()) {
                enterProject(data.projectId.toInt(), data.projectName)
            }
        }
    }

    /**
     * Re-reads the stored project name on every resume and reloads both the shortcuts and the work
     * list.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.e("当前选中项目：" + SPUtil.getUserInfo().projectName)
        if (TextUtils.isEmpty(SPUtil.getUserInfo().projectName)) {
            projectName.text = "请选择项目"
        } else {
            projectName.text = SPUtil.getUserInfo().projectName
        }
        presenter.getMainFunc()
        presenter.getMyWork()
    }

    override fun showMainFunc(list: List<MainFuncBean>) {
        // setList replaces the old items, then the synthetic "MORE" entry is appended, so it
        // always sits last in the grid.
        functionAdapter.setList(list)
        val bean = MainFuncBean()
        bean.name = "更多"
        bean.router = "MORE"
        // The icon URL is left empty because FunctionAdapter shows a local image for the MORE
        // entry instead of loading one.
        bean.iconUrl = ""
        functionAdapter.addData(bean)
    }

    override fun showLeaderWork(list: List<LeaderWorkBean>) {
        workAdapter.setList(list)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }

    /**
     * Each row shows the project name, a subject built as moduleName-event (module "A" with event
     * "B" gives "A-B") and the status text in the time view.
     */
    private inner class WorkAdapter constructor() : BaseQuickAdapter<LeaderWorkBean, BaseViewHolder>(R.layout.item_leader_work) {
        override fun convert(holder: BaseViewHolder, item: LeaderWorkBean) {
            holder.setText(R.id.per_name, item.projectName)
                    .setText(R.id.subject, item.moduleName + "-" + item.event)
                    .setText(R.id.time, item.status)
        }

    }

    private inner class FunctionAdapter constructor() : BaseQuickAdapter<MainFuncBean, BaseViewHolder>(R.layout.list_item_index_function2) {
        override fun convert(holder: BaseViewHolder, item: MainFuncBean) {
            val icon = holder.getView<ImageView>(R.id.functionIcon)
            val name = holder.getView<TextView>(R.id.functionName)
            val number = holder.getView<TextView>(R.id.number)
            if (item.router == "MORE") {
                holder.setImageResource(R.id.functionIcon, R.mipmap.img_more)
            } else {
                // Glide loads the parsed icon address and falls back to R.drawable.empty when
                // loading fails.
                Glide.with(icon).load(FileUtils.parseWorkBenchImage(item.iconUrl)).apply(RequestOptions().error(R.drawable.empty)).into(icon)
            }
            name.text = item.name
            // A missing or non-numeric count becomes 0; counts of 0 or less hide the badge with
            // INVISIBLE, which keeps its space in the cell.
            val num = item.nums?.toIntOrNull() ?: 0
            if (num <= 0) {
                number.visibility = View.INVISIBLE
            } else {
                number.visibility = View.VISIBLE
                // Counts above 99 show "..." instead of the number, so 150 shows "..." while 7
                // shows "7".
                number.text = if (num > 99) "..." else num.toString()
            }
        }

    }

    /**
     * No shortcut, including MORE, opens until a project name is stored; the MORE entry opens a
     * bottom sheet, and every other entry goes to RouterUtils.
     */
    private fun handleItemClick(function: MainFuncBean) {
        if (TextUtils.isEmpty(SPUtil.getUserInfo().projectName)) {
            ToastUtil.toast(context, "请先选择项目")
            return
        }
        if(function.router === "MORE"){
            WorkBenchBottomSheetDialogFragment().show(
                childFragmentManager,
                "workBench"
            )
        }else{
            RouterUtils.route(function, requireActivity())
        }
    }

    override fun showWeather(bean: WeatherResultBean) {
        // The weather reply can arrive after the fragment has left its activity; in that case the
        // result is dropped instead of touching the view.
        if (isDetached) {
            return
        }
        v_weather.setData(bean)
    }

    override fun showProjectsPopup(list: List<MyProjectBean.ListBeanX>) {
        // The new list is handed to the adapter before the popup is built, so the popup shows the
        // fresh projects.
        indexMyProjectAdapter._setItemToUpdate(list)
        // Dismisses any earlier popup before the reference is replaced, so an old one is not left
        // on screen.
        projectPopup?.dismiss()
        projectPopup = PopupUtils.showProjectPopupWindow(requireContext(),
                indexMyProjectAdapter, projectName)
    }

    override fun onItemClickListener(listBeanX: MyProjectBean.ListBeanX) {
        enterProject(listBeanX.id, listBeanX.projectName)
    }


    /**
     * Part of the view contract, so the presenter may call it as well as the popup and work item
     * clicks; ProjectManager is updated first, then the label, the popup and the shortcut list
     * follow the new project.
     */
    override fun enterProject(pid: Int, pName: String) {
        ProjectManager.switchProject(pid, pName)
        projectName.text = pName
        projectPopup?.dismiss()
        presenter.getMainFunc()
    }

    /**
     * Shows a bottom dialog with four choices; each choice dismisses the dialog through DialogUtil
     * before starting its screen, and cancel only dismisses it.
     */
    private fun addXunjian(activity: FragmentActivity) {
        val iv: View =
                LayoutInflater.from(activity).inflate(R.layout.dialog_zhian, null)
        val checkNode = iv.findViewById<TextView>(R.id.check)
        val addNode = iv.findViewById<TextView>(R.id.addNode)
        val hidden = iv.findViewById<TextView>(R.id.hidden)
        val drafts = iv.findViewById<TextView>(R.id.tv_drafts)
        val cancel = iv.findViewById<TextView>(R.id.cancel)
        DialogUtil.customViewShowBottom(activity, iv)
        checkNode.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity, KeyNodeListActivity::class.java))
        }
        addNode.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity, AddQualifiedRecordActivity::class.java))
        }
        hidden.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity, AddHiddenActivity::class.java))
        }
        drafts.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity, DraftsListActivity::class.java))
        }
        cancel.setOnClickListener {
            DialogUtil.dismissDialog()
        }
    }
}
