/*
 * Shows a bottom sheet for choosing which functions appear on the home screen. It also shows
 * today's date, the device's city and that city's weather. On creation the presenter loads the
 * main functions; showMainFunc fills the main grid and then asks for all functions, which
 * showAllFunc groups by category and flags when they are already on the main list. An edit toggle
 * (isEditMode) controls the drag handles, remove buttons and add buttons, and confirmEdit sends
 * the chosen ids back. A search box filters every category's children by name into a separate
 * grid. The presenter is attached in onViewCreated and detached in onDetach, and its callbacks
 * land in the show* methods below.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.statelayout.StateLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.event.WorkBenchEvent
import com.dorrezo.project.cooperative.system.bean.leaderbord.AddMainFuncDto
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBeanItem
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncChildren
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.contract.WorkMoreContract
import com.dorrezo.project.cooperative.system.presenter.LeaderWorkMorePresenter
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GDLocationUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.RouterUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class WorkBenchBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(), WorkMoreContract.View {
    /**
     * Root view returned by onCreateView; its empty and content states are switched by
     * showMainFunc and showAllFunc.
     */
    lateinit var state: StateLayout
    private val presenter = LeaderWorkMorePresenter()
    /**
     * Read by every item bind and click handler, so after changing it the lists must be rebound
     * with notifyDataSetChanged for handles and buttons to update.
     */
    var isEditMode = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is added as the StateLayout's only child, so the whole sheet is
        // swapped out when the empty state is shown.
        state = StateLayout(inflater.context).apply {
            addView(inflater.inflate(R.layout.fragment_workbench_bottom_sheet, this, false))
        }
        return state
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        // The empty and content states are applied to this sheet's own StateLayout, created in
        // onCreateView.
        initAdapter()
        initData()
        requireView().findViewById<TextView>(R.id.edit).setOnClickListener {
            clickEditMode()
        }
        requireView().findViewById<TextView>(R.id.complete).setOnClickListener {
            confirmEdit()
        }
        // Starts the load chain: getMainFunc leads to showMainFunc, which in turn requests all
        // functions.
        presenter.getMainFunc()
        //        点击取消，隐藏bs弹窗
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        // An empty query shows the normal category layout again; any other text hides it and shows
        // matching children instead.
        val contentView = requireView().findViewById<EditText>(R.id.et_search)
        contentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val content = editable.toString()
                if (content.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_search).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayoutCompat>(R.id.result_layout).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler_search).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayoutCompat>(R.id.result_layout).visibility =
                        View.GONE
                    // Children from every category are gathered, so a child present in two
                    // categories appears twice in the results.
                    val list: MutableList<Any> = mutableListOf()
                    var otherAdapter = requireView().findViewById<RecyclerView>(R.id.otherFuncList)
                    // Filtering runs only once the category list holds items; before all functions
                    // arrive, any query gives an empty result grid.
                    if ((otherAdapter?.adapter?.itemCount ?: 0) > 0) {
                        try {
                            for (item in requireView().findViewById<RecyclerView>(R.id.otherFuncList)
                                .mutable) {
                                // The match is a case-sensitive substring test: typing "ab" keeps
                                // every child whose name contains "ab". A category with null
                                // children adds nothing.
                                val children =
                                    (item as AllFuncBeanItem).children?.filter { el ->
                                        el.name.contains(content)
                                    } ?: emptyList<Any>()
                                list.addAll(children)
                            }
                        }catch (e:Exception){}

                    }
                    requireView().findViewById<RecyclerView>(R.id.recycler_search).models = list
                }
            }

        })
    }

    /**
     * The presenter is detached before the fragment is, so callbacks arriving afterwards are
     * expected to go nowhere.
     */
    override fun onDetach() {
        presenter.dettach()
        super.onDetach()
    }

    /**
     * Sets up three lists: the 4-column main grid, the vertical category list whose rows each hold
     * a 4-column grid of children, and the 4-column search-result grid.
     */
    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mainFuncList).grid(spanCount = 4)
            .setup {
                addType<MainFuncBean>(R.layout.list_item_function_more_main2)
                onBind {
                    findView<TextView>(R.id.functionName).text =
                        (getModel<MainFuncBean>()).name
                    val iconView = findView<ImageView>(R.id.functionMainIcon)
                    Glide.with(iconView).load(
                        FileUtils.parseImage(
                            getModel<MainFuncBean>().iconUrl
                        )
                    ).into(iconView)
                    // The listener returns true, so the drag handle consumes every touch. A drag
                    // starts only on finger-down while in edit mode.
                    findView<ImageView>(R.id.drag).setOnTouchListener { _, event ->
                        if (isEditMode && event.action == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper?.startDrag(this@onBind)
                        }
                        true
                    }
                    // Remove buttons are shown only in edit mode; clickEditMode and confirmEdit
                    // rebind the grid so this is re-evaluated.
                    findView<View>(R.id.remove_main).visibility =
                        if (isEditMode) View.VISIBLE else View.GONE

                }
                onClick(R.id.item) {
                    val data = getModel<MainFuncBean>()
                    // In edit mode, taps on an item do nothing, so editing never navigates away.
                    if (!isEditMode) {
                        RouterUtils.route(data, requireActivity())
                    }
                }
                onClick(R.id.remove_main) {
                    // Removal keeps at least one main function. An empty list or a list of one
                    // shows the toast; removal happens only when two or more remain.
                    if (requireView().findViewById<RecyclerView>(R.id.mainFuncList).bindingAdapter.models.isNullOrEmpty()) {
                        onShowToast("最少需要添加1个应用到首页")
                        return@onClick
                    } else if (requireView().findViewById<RecyclerView>(R.id.mainFuncList).mutable.size >= 2) {
                        // 更新数据
                        requireView().findViewById<RecyclerView>(R.id.otherFuncList).mutable.forEach { funcItem ->
                            (funcItem as AllFuncBeanItem).children?.forEachIndexed { _, allFuncChildren ->
                                if (getModel<MainFuncBean>().id == allFuncChildren.id.toString()) {
                                    allFuncChildren.isMain = false
                                }
                            }
                        }
                        requireView().findViewById<RecyclerView>(R.id.otherFuncList).adapter?.notifyDataSetChanged()
                        // 从首页应用中移除
                        requireView().findViewById<RecyclerView>(R.id.mainFuncList).mutable.removeAt(
                            modelPosition
                        )
                        // Removal uses the bound item's position, so the model removed is the one
                        // whose button was tapped.
                        this.adapter.notifyItemRemoved(modelPosition)
                        return@onClick
                    } else {
                        onShowToast("最少需要添加1个应用到首页")
                        return@onClick
                    }
                }
            }
        requireView().findViewById<RecyclerView>(R.id.otherFuncList).linear().setup {
            addType<AllFuncBeanItem>(R.layout.list_item_function_more2)
            onBind {
                findView<TextView>(R.id.workName).text =
                    getModel<AllFuncBeanItem>().name
                // Each category row builds its own child grid on bind, and gets the category's
                // children as models.
                findView<RecyclerView>(R.id.funcList).grid(spanCount = 4)
                    .setup {
                        addType<AllFuncChildren>(R.layout.list_item_function_more_childen2)
                        onBind {
                            findView<TextView>(R.id.functionChildenName).text =
                                getModel<AllFuncChildren>().name
                            Glide.with(findView<ImageView>(R.id.functionMainIcon))
                                .load(
                                    FileUtils.parseImage(
                                        getModel<AllFuncChildren>().iconUrl
                                    )
                                ).placeholder(R.drawable.ic_banner_empty)
                                .error(R.drawable.ic_banner_empty)
                                .fallback(R.drawable.ic_banner_empty)
                                .into(findView<ImageView>(R.id.functionMainIcon))
                            // Add buttons show only in edit mode and only for children not already
                            // on the main list, which keeps the same child from being added twice
                            // while the flag holds.
                            findView<View>(R.id.add_all).visibility =
                                if (!getModel<AllFuncChildren>().isMain && isEditMode) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }

                        }
                        onClick(R.id.add_all) {
                            // Copies the child's icon, name, permission flag, id and route into a
                            // new main entry, with the id and permission turned into strings to
                            // match MainFuncBean.
                            val mainFuncBean = MainFuncBean()
                            mainFuncBean.iconUrl =
                                getModel<AllFuncChildren>().iconUrl
                            mainFuncBean.name = getModel<AllFuncChildren>().name
                            mainFuncBean.permission =
                                getModel<AllFuncChildren>().isPermission.toString()
                            mainFuncBean.id = getModel<AllFuncChildren>().id.toString()
                            mainFuncBean.router =
                                getModel<AllFuncChildren>().router
                            // The child is flagged and its grid rebound first, which hides its add
                            // button before the entry is appended to the main grid.
                            getModel<AllFuncChildren>().isMain = true
                            this.adapter.notifyDataSetChanged()
                            requireView().findViewById<RecyclerView>(R.id.mainFuncList)
                                .addModels(mutableListOf(mainFuncBean))
                        }
                        onClick(R.id.item) {
                            val data = getModel<AllFuncChildren>()
                            if (!isEditMode)
                                RouterUtils.route(data, requireActivity())
                        }
                    }.models = getModel<AllFuncBeanItem>().children
            }
        }
        // Search results reuse the main item layout with the drag handle and remove button hidden.
        // A tap always routes, whatever the edit mode.
        requireView().findViewById<RecyclerView>(R.id.recycler_search).grid(spanCount = 4)
            .setup {
                addType<AllFuncChildren>(R.layout.list_item_function_more_main2)
                onBind {
                    findView<TextView>(R.id.functionName).text =
                        getModel<AllFuncChildren>().name
                    Glide.with(findView<ImageView>(R.id.functionMainIcon))
                        .load(
                            FileUtils.parseImage(
                                getModel<AllFuncChildren>().iconUrl
                            )
                        ).placeholder(R.drawable.ic_banner_empty)
                        .error(R.drawable.ic_banner_empty)
                        .fallback(R.drawable.ic_banner_empty)
                        .into(findView<ImageView>(R.id.functionMainIcon))
                    findView<View>(R.id.drag).visibility = View.GONE
                    findView<View>(R.id.remove_main).visibility = View.GONE

                }
                onClick(R.id.item) {
                    val data = getModel<AllFuncChildren>()
                    RouterUtils.route(data, requireActivity())
                }
            }
    }

    /**
     * An empty response shows the empty state and leaves the category list unset.
     */
    override fun showAllFunc(t: AllFuncBean) {
        if (!isDetached) {
            if (t.size == 0) {
                state.showEmpty()
                return
            }
            // Each child is flagged as main when its id, as a string, equals the id of any entry
            // in the main grid's models at this moment. So the main list must already be filled
            // for the flags to be right.
            t.forEach { item ->
                item.children?.forEachIndexed { _, child ->
                    val modelList: List<MainFuncBean> =
                        if (requireView().findViewById<RecyclerView>(R.id.mainFuncList).bindingAdapter.models.isNullOrEmpty()) {
                            emptyList()
                        } else {
                            // The cast assumes the main grid holds only MainFuncBean items, which
                            // holds because it registers only that type.
                            requireView().findViewById<RecyclerView>(R.id.mainFuncList).mutable as List<MainFuncBean>
                        }
                    modelList.forEach {
                        if (it.id == child.id.toString()) {
                            child.isMain = true
                        }
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.otherFuncList)
                .models = t
            state.showContent()
        }

    }

    /**
     * With no main functions, the empty state is shown and all functions are never requested. The
     * sheet then has nothing to edit.
     */
    override fun showMainFunc(t: List<MainFuncBean>) {
        if (!isDetached) {
            if (t.isNullOrEmpty()) {
                state.showEmpty()
                return
            }
            // All functions are requested here rather than in onViewCreated, so the category list
            // loads only after main functions have arrived.
            presenter.getAllFunc()
            requireView().findViewById<RecyclerView>(R.id.mainFuncList).models = t
            state.showContent()
        }
    }

    /**
     * Once the server accepts the new main list, a WorkBenchEvent is posted for other screens and
     * the sheet closes.
     */
    override fun showAddSuccess() {
        EventBus.getDefault().post(WorkBenchEvent())
        dismiss()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(context)
    }

    /**
     * Clears and hides the search box and shows the category layout, so editing always works on
     * the full lists. Both lists are rebound so the edit controls appear.
     */
    private fun clickEditMode() {
        requireView().findViewById<EditText>(R.id.et_search).setText(null)
        requireView().findViewById<EditText>(R.id.et_search).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_search).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.result_layout).visibility = View.VISIBLE
        isEditMode = true
        requireView().findViewById<TextView>(R.id.edit).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.complete).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.mainFuncList).adapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.otherFuncList).adapter?.notifyDataSetChanged()
    }

    /**
     * Leaves edit mode only when the main list is non-empty; otherwise it shows the toast and the
     * sheet stays in edit mode.
     */
    private fun confirmEdit() {
        val params = AddMainFuncDto()
        if (requireView().findViewById<RecyclerView>(R.id.mainFuncList).bindingAdapter.models.isNullOrEmpty()) {
            onShowToast("最少需要添加1个应用到首页")
            return
        }

        if (requireView().findViewById<RecyclerView>(R.id.mainFuncList).mutable.isNotEmpty()) {
            // The ids are sent in the main grid's current order, so a drag reorder is carried
            // through to the request.
            params.addAll(requireView().findViewById<RecyclerView>(R.id.mainFuncList).mutable.map {
                (it as MainFuncBean).id
            })
            // The UI leaves edit mode right after the request is sent, without waiting for
            // showAddSuccess.
            presenter.addMainFunc(params)
            requireView().findViewById<EditText>(R.id.et_search).setText(null)
            requireView().findViewById<EditText>(R.id.et_search).visibility = View.VISIBLE
            isEditMode = false
            requireView().findViewById<TextView>(R.id.edit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.complete).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mainFuncList).adapter?.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.otherFuncList).adapter?.notifyDataSetChanged()
        } else {
            onShowToast("最少需要添加1个应用到首页")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, which maps to index 0, and
        // Saturday is 7, which maps to index 6.
        var mWays = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val week = calendar[Calendar.DAY_OF_WEEK]
        // The day of month is split across two text views. Day 7 gives "0" and "7"; day 25 gives
        // "2" and "5".
        if (day < 10) {
            requireView().findViewById<TextView>(R.id.day1).text = "0"
            requireView().findViewById<TextView>(R.id.day2).text = day.toString()
        } else {
            requireView().findViewById<TextView>(R.id.day1).text = day.toString().substring(0, 1)
            requireView().findViewById<TextView>(R.id.day2).text = day.toString().substring(1, 2)
        }
        requireView().findViewById<TextView>(R.id.week).text = mWays[week - 1]
        requireView().findViewById<TextView>(R.id.month).text = DateUtil.formatDate(calendar.time, "yyyy年MM月")
        GDLocationUtil.init(requireContext())
        // The callback may arrive after the view is gone, so it returns early when there is no
        // view.
        GDLocationUtil.getLocation { location ->
            if (view == null) return@getLocation
            val city = location.city
            if (city.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.city).text = ""
                ToastUtils.showShort("未获取到定位")
            } else {
                requireView().findViewById<TextView>(R.id.city).text = city
                // The city name is sent without its final character: a 3-character name is sent as
                // its first 2 characters.
                presenter.getWeather(city.take(city.length - 1))
            }
        }
    }

    override fun showWeather(bean: WeatherResultBean) {
        if (!isDetached) {
            // Only the first result's first daily forecast is used; if either list is null or
            // empty, nothing is updated.
            bean.results?.firstOrNull()?.daily?.firstOrNull()?.let {
                // For a low of 12 and a high of 20, the text reads the day description, then
                // "12-20°C".
                requireView().findViewById<TextView>(R.id.temperature).text =
                    "${it.text_day} ${it.low}-${it.high}°C"
                requireView().findViewById<ImageView>(R.id.weatherImg)?.setImageResource(
                    WeatherCacheUtils.getWeatherIcon(it.code_day)
                )
            }
        }
    }

    /**
     * Created lazily by showDialog and reused on later calls.
     */
    var loadDialog: Dialog? = null

    /**
     * 显示加载
     */
    fun showDialog() {
        // The dialog is built once. The animation restarts on every call, but show is called only
        // if the dialog is not already visible.
        if (!isDetached) {
            if (loadDialog == null) {
                loadDialog = LoadingDialogUtil.createLoadingDialog(requireActivity(),
                        getString(R.string.loading))
            }
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.loading_animation)
            loadDialog!!.findViewById<View>(R.id.spaceshipImage).startAnimation(animation)
            if (!loadDialog!!.isShowing) {
                loadDialog?.show()
            }
        }
    }

    /**
     * 取消加载提示
     */
    fun dimissDialog() {
        // The animation is cleared only when the dialog was showing, so calling this when nothing
        // is shown has no effect.
        loadDialog?.run {
            if (isShowing) {
                dismiss()
                findViewById<View>(R.id.spaceshipImage).clearAnimation()
            }
        }
    }

    override fun showLoading() {
        // Any exception from creating or showing the dialog is swallowed, so a failed loading
        // indicator never interrupts the presenter's call.
        try {
            showDialog()
        } catch (ignore: Exception) {
        }
    }

    override fun hideLoading() {
        dimissDialog()
    }

    /**
     * Looks up the string resource and shows it through the same toast helper as the String
     * overload.
     */
    override fun onShowToast(i: Int) {
        ToastUtil.toast(requireActivity(), resources.getString(i))
    }

    override fun onShowToast(toast: String) {
        ToastUtil.toast(requireActivity(), toast)
    }

    /**
     * Shows the HTTP error first, then hides the loading dialog so it is not left spinning after a
     * failure.
     */
    override fun onError(t: Throwable) {
        ToastUtil.showHttpError(t, requireContext())
        hideLoading()
    }
}
