/*
 * Shows a bottom sheet with today's date, the weather for the device's current city and a grid of
 * project functions loaded from the server. onViewCreated binds the views, then initData fills in
 * the date and starts a location lookup, which leads to getWeather and then showWeather.
 * getFunction loads function entries through RxJava, and showFunction merges their children into
 * the group list. Each group row builds its own four-column FunctionAdapter, and tapping an item
 * opens an activity chosen by its router string, then dismisses the sheet. The network
 * subscription is held in compositeDisposable and cleared in onDestroyView.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectDetailFunction
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.ui.activity.pm.cb.CbglActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.cg.CgzlActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.jd.ProjectJDActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.qs.QSManageActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.ry.MemberManageActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.xz.ProjectCooperationActivity
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingManageActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GDLocationUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * description ：工作台的全部功能弹框
 */
class ProjectDetailBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment() {
    /**
     * These are lateinit, so they must be assigned in onViewCreated before initData or showWeather
     * writes to them, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var tvCity :TextView
    private lateinit var temperature :TextView
    private lateinit var day1:TextView
    private lateinit var day2:TextView
    private lateinit var month:TextView
    private lateinit var week:TextView
    private lateinit var weatherImg:ImageView

    private lateinit var recyclerFunction: RecyclerView
    /**
     * One group adapter lives as long as the fragment; showFunction replaces its list after the
     * request finishes.
     */
    private val functionAdapter = FunctionGroupAdapter()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_project_detail,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         tvCity = view.findViewById(R.id.city)
         temperature = view.findViewById(R.id.temperature)
         day1 = view.findViewById(R.id.day1)
         day2 = view.findViewById(R.id.day2)
         month= view.findViewById(R.id.month)
         week = view.findViewById(R.id.week)
         weatherImg = view.findViewById(R.id.weatherImg)

        recyclerFunction = view.findViewById(R.id.recycler_function)
        recyclerFunction.adapter = functionAdapter

        view.findViewById<ImageView>(R.id.ivClose)
                .setOnClickListener { dismiss() }
        // Must run after the findViewById calls above, because both methods end up writing to the
        // lateinit views.
        initData()
        getFunction()
    }

    override fun onDestroyView() {
        // Disposes the pending function request, so a response arriving after the view is gone
        // never reaches showFunction.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun initData() {
        // Indexed by Calendar.DAY_OF_WEEK minus one; Calendar.SUNDAY is 1, so Sunday maps to index
        // 0 and Saturday (7) to index 6.
        val weeks = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六");
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        // Splits the day of the month across two text views as two digits, e.g. 7 becomes "0" and
        // "7", and 23 becomes "2" and "3".
        if (day<10){
            day1.text = "0"
            day2.text = "$day"
        }else{
            day1.text = "$day".substring(0,1)
            day2.text = "$day".substring(1,2)
        }
        this.week.text = weeks[week-1]
        month.text = DateUtil.formatDate(calendar.time, "yyyy年MM月")

        GDLocationUtil.init(activity);
        // The callback gets an AMapLocation; a null or empty city clears the label and shows a
        // toast, and no weather request is made.
        GDLocationUtil.getLocation { aMapLocation: AMapLocation ->
            val city = aMapLocation.city
            if (city == null || city.isEmpty()) {
                tvCity.text = ""
                ToastUtils.showShort("未获取到定位")
            } else {
                tvCity.text = city
                // Drops the last character of the city name before the weather lookup, e.g. a
                // three-character name is sent as its first two; a one-character name becomes an
                // empty string.
                getWeather(city.substring(0,city.length-1))
            }
        }
    }

    private fun getWeather(address: String) {
        WeatherCacheUtils.getWeather(address) {
            showWeather(it)
        }

    }

    private fun showWeather(bean: WeatherResultBean) {
        // Skips updating once the fragment is detached from its activity, since the weather
        // callback can arrive later.
        if (isDetached) {
            return
        }
        // Only the first daily entry of the first result is shown, formatted as "<text_day>
        // <low>-<high>°C", e.g. low 12 and high 20 give "... 12-20°C".
        if (bean.results?.firstOrNull()?.daily?.firstOrNull() != null) {
            val day = bean.results!!.firstOrNull()!!.daily!!.firstOrNull()
            temperature.text = "${day!!.text_day} ${day.low}-${day.high}°C";
            weatherImg.setImageResource(WeatherCacheUtils.getWeatherIcon(day.code_day));
        }
    }

    private val compositeDisposable = CompositeDisposable()
    private fun getFunction() {
        // Requests the functions for the project id stored in SPUtil on the IO scheduler and
        // handles the result on the main thread; a failed result shows the server message, and a
        // thrown error is passed to the empty handler.
        compositeDisposable.add(HttpMethod.getInstance().appService
                .getProjectDetailFunction(SPUtil.getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ httpResult ->
                    if (httpResult.isSuccess()) {
                        showFunction(httpResult.getData())
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), httpResult.getMsg())
                    }
                }) { _ -> })
    }

    /**
     * Flattens one level: for data [A{children [g1, g2]}, B{children null}] the list becomes [g1,
     * g2]; null or empty data sets an empty list, which clears the grid.
     */
    private fun showFunction(data: List<ProjectDetailFunction>?) {
        val childrenList = ArrayList<ProjectDetailFunction>()
        if (!data.isNullOrEmpty()) {
            data.forEach {
                if (!it.children.isNullOrEmpty()) {
                    childrenList.addAll(it.children!!)
                }
            }
        }
        functionAdapter.setList(childrenList)
    }


    /**
     * Renders one group: its title plus a nested grid of that group's children.
     */
    inner class FunctionGroupAdapter :
        BaseQuickAdapter<ProjectDetailFunction, BaseViewHolder>(R.layout.list_item_work_function2) {
        override fun convert(holder: BaseViewHolder, item: ProjectDetailFunction) {
            holder.setText(R.id.title, item.name)
            val recyclerView = holder.getView<RecyclerView>(R.id.functionRecyclerView)
            // A new inner adapter and a GridLayoutManager with 4 columns are made on every bind,
            // so a recycled row never keeps the previous group's items.
            val functionAdapter = FunctionAdapter()
            recyclerView.adapter = functionAdapter
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            functionAdapter.setList(item.children)
            //点击事件
            functionAdapter.setOnItemClickListener { _, _, position ->
                val function = functionAdapter.getItem(position)
                // The router string picks the target screen; a null router or an unlisted value
                // shows the same "in development" toast instead of navigating.
                function.router?.let {
                    when (it) {
                        "XMSY-SGJS-CBGL" -> {
                            startActivity(
                                    Intent(requireContext(), CbglActivity::class.java))
                        }
                        "XMSY-SGJS-HJGL" -> {
                            PricingManageActivity.start(requireContext())
                        }
                        "XMSY-SGJS-XMXZ" -> {
                            startActivity(Intent(requireContext(),
                                    ProjectCooperationActivity::class.java))
                        }
                        "XMSY-SGJS-CGZL" -> {
                            startActivity(
                                    Intent(requireContext(), CgzlActivity::class.java))
                        }
                        "XMSY-SGJS-RYGL" -> {
                            startActivity(Intent(requireContext(),
                                    MemberManageActivity::class.java))
                        }
                        "XMSY-SGJS-ZAGL" -> {
                            startActivity(Intent(requireContext(),
                                    QSManageActivity::class.java))
                        }
                        "XMSY-SGJS-JDGL" -> {
                            startActivity(
                                    Intent(requireContext(), ProjectJDActivity::class.java))
                        }
                        else -> {
                            ToastUtil.toast(requireContext(), "该功能开发中，敬请期待")
                        }
                    }
                } ?: ToastUtil.toast(requireContext(), "该功能开发中，敬请期待")
                // Runs after every tap, including taps that only show the toast, so the sheet
                // always closes.
                dismiss()
            }
        }
    }

    // 功能模块
    inner class FunctionAdapter :
        BaseQuickAdapter<ProjectDetailFunction, BaseViewHolder>(
            R.layout.list_item_work_function_item2) {
        override fun convert(holder: BaseViewHolder, item: ProjectDetailFunction) {
            val functionIcon = holder.getView<ImageView>(R.id.functionIcon)
            val functionName = holder.getView<TextView>(R.id.functionName)
            val functionNumber = holder.getView<TextView>(R.id.number)
            // The icon URL goes through FileUtils.parseWorkBenchImage before Glide loads it;
            // R.drawable.empty is shown if the load fails.
            Glide.with(functionIcon).load(FileUtils.parseWorkBenchImage(item.iconUrl))
                    .apply(RequestOptions().error(R.drawable.empty))
                    .into(functionIcon)
            functionName.text = item.name
            // INVISIBLE rather than GONE keeps the number's space in the item layout, so icons and
            // names stay aligned.
            functionNumber.visibility = View.INVISIBLE
        }
    }
}
