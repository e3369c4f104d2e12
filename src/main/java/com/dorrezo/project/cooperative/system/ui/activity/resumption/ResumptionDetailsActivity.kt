/*
 * Shows how one participating company performed on one post over a week or a month. initView reads
 * the company list and the starting company from the intent, sets up a week-only or month-only
 * calendar, and wires listeners. Changing the day, week, month or post then calls
 * getAttendanceWeek, which turns the calendar state into a Participant.DateTime; when a week has
 * no selected day, it asks the presenter for the range first. Once a post is chosen,
 * setAttendanceWeek requests the post requirement and the per-person check list. Every request
 * reads the company and post ids from the isSelected flags on participateList and its
 * postBeanList.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.ResumptionBean
import com.dorrezo.project.cooperative.system.contract.ResumptionContract
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.model.resumption.PostDemandResultVo
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionCheckPostBean
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionCheckPostResult
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionResult
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinMingXiActivity
import com.dorrezo.project.cooperative.system.widget.CustomMonthView1
import com.dorrezo.project.cooperative.system.widget.CustomWeekView1
import com.dorrezo.project.cooperative.system.widget.ListDialog
import kotlinx.android.synthetic.main.activity_resumption_details.*
import org.jetbrains.anko.startActivity

class ResumptionDetailsActivity :
  BaseActivity<ResumptionContract.View, ResumptionContract.Presenter>(),
  View.OnClickListener, ResumptionContract.View {

  /**
   * This id is sent with every presenter request and stays 0 when the intent carries no duties
   * entry.
   */
  var participateId = 0
  /**
   * Holds one entry per companyId; its isSelected flag marks the current company, and its
   * postBeanList holds the posts loaded for it.
   */
  private val participateList = mutableListOf<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean>()

  /**
   * Read from the intent in initView and never changed afterwards; it picks the week or month
   * branch in every date calculation.
   */
  private var weekType = true //true 周 false月

  //周索引
  private var currentWeekItem = 0

  /**
   * Rows of per-person check results; they are cleared whenever the date window or the company
   * changes.
   */
  val adapter = Adapter()

  override fun initPresenter(): ResumptionContract.Presenter {
    return ResumptionDetailsPresenter()
  }

  override fun initView() {

    showTitleLine()
    setTitle("单位履职明细")
    showBackwardViewIco(R.drawable.back)

    //初始化日历
    calendarView.setMonthView(CustomMonthView1::class.java)
    calendarView.setWeekView(CustomWeekView1::class.java)
    // Dates can be chosen from 1 January 1970 up to today only.
    calendarView.setRange(
        1970,
        1,
        1,
        calendarView.curYear,
        calendarView.curMonth,
        calendarView.curDay
    )
    // ViewPager clamps an index equal to count to the last page, which holds today; the week index
    // found there is kept as the base for the week picker's offsets.
    calendarView.monthViewPager.setCurrentItem(calendarView.monthViewPager.adapter!!.count)
    calendarView.weekViewPager.setCurrentItem(calendarView.weekViewPager.adapter!!.count)
    currentWeekItem = calendarView.weekViewPager.currentItem

    // The HashSet drops equal duties entries, and associateBy then keeps the last entry for each
    // companyId, leaving one entry per company.
    val listBeans = hashSetOf<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean>()

    //上个页面传过来的参与企业列表
    val listBean = intent.getParcelableExtra<ResumptionBean.ListBean>("data")
    listBean?.participateList?.forEach {
      listBeans.addAll(it.dutiesList)
    }

    participateList.addAll(listBeans.associateBy({ it.companyId }, { it }).values)

//    全部单位、唯一公司
    val dutiesListBean = intent.getParcelableExtra<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean>("duties")

    participateId = dutiesListBean?.participateId ?: 0

    //日期类型
    weekType = intent.getBooleanExtra("dateType", true)
    // Only one calendar mode is shown, to match the week or month range of the queries.
    if (weekType)
      calendarLayout.setModeOnlyWeekView()
    else
      calendarLayout.setModeOnlyMonthView()

    date.setOnClickListener(this)

    calendarView.setOnCalendarInterceptListener(object :
        CalendarView.OnCalendarInterceptListener {

      // Returning true blocks selecting a day until a post is chosen; a calendar whose year is 0
      // is never blocked.
      override fun onCalendarIntercept(calendar: Calendar): Boolean {
        if (calendar.year == 0) return false

        return if (post.contentView.text.isNullOrEmpty()) {
          showToast("请选择岗位")
          true
        } else false
      }

      override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
      }
    })

    // Seeds the header with today; current is set to null on any later navigation.
    current = Calendar()
    current?.day = calendarView.curDay
    current?.month = calendarView.curMonth
    current?.year = calendarView.curYear
    setWeek(current!!)
    // Selects the company from the intent and loads its posts; this does nothing when the intent
    // had no duties entry.
    getPostList(dutiesListBean)

    post.setOnClickListener(this)
    company.setOnClickListener(this)

    // The claim and result panels are visible only while a post name is filled in.
    post.contentView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val isNotEmpty = !s.isNullOrEmpty()
        claim.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        result.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    calendarView.setOnCalendarSelectListener(object :
        CalendarView.OnCalendarSelectListener {

      override fun onCalendarOutOfRange(calendar: Calendar) {
        System.out.println(calendar)
      }

      override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        current = null
        setWeek(calendar)
        getAttendanceWeek()
      }

    })

    // The toast is only a hint: the header still refreshes, and getAttendanceWeek returns early on
    // its own when no post is set.
    calendarView.setOnWeekChangeListener {
      if (post.contentView.text.isNullOrEmpty())
        showToast("请选择岗位")
      current = null
      setWeek(it[0])
      getAttendanceWeek()
    }

    // In week mode the week listener already handles paging; in month mode the header is reset to
    // the first day of the new month.
    calendarView.setOnMonthChangeListener { year, month ->
      if (weekType) return@setOnMonthChangeListener
      if (post.contentView.text.isNullOrEmpty())
        showToast("请选择岗位")
      current = null
      val calendar = Calendar()
      calendar.day = 1
      calendar.month = month
      calendar.year = year
      setWeek(calendar)
      getAttendanceWeek()
    }

    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(this)
    // Opens the attendance detail for the tapped row, together with the selected company, which
    // may be null.
    adapter.setOnItemClickListener { _, _, position ->
      val list = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
      val currentCompany = participateList.find { it.isSelected }
      startActivity<KaoqinMingXiActivity>("data" to list, "participant" to currentCompany)
    }

    action.setOnClickListener(this)

  }

  /**
   * Week numbers use Monday as the first day and subtract 1 from WEEK_OF_YEAR. In December a
   * result of 0 or 1 gets 52 added, so a late-December day that counts as week 1 (0 after the
   * subtraction) is shown as week 52.
   */
  private fun setWeek(calendar: Calendar) {
    month.text = "考核明细(${calendar.month}月)"
    if (weekType) {
      //刷新周
      val startCal = java.util.Calendar.getInstance().apply {
        timeInMillis = calendar.timeInMillis
        firstDayOfWeek = java.util.Calendar.MONDAY
      }

      val past = startCal.get(java.util.Calendar.WEEK_OF_YEAR) - 1
      val currentWeek = if (calendar.month >= 12 && past <= 1) past + 52
      else past
      weekTv.text = "${calendar.year}年第${currentWeek}周"
    } else {
      //刷新月
      weekTv.text = "${calendar.year}年${calendar.month}月"
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      company.id -> {
        //切换单位
        val currentCompany = participateList.find { it.isSelected }
        // Picking the company that is already selected does nothing. Any other choice clears the
        // post, the panels and the rows, then loads the posts of the new company.
        ListDialog.show(this, participateList) {
          if (currentCompany == it.first()) return@show
          participateId = it.first().participateId
          company.setContent(it.first().text)
          post.setContent("")
          getPostList(it.firstOrNull())
          claim.visibility = View.GONE
          result.visibility = View.GONE
          adapter.setList(emptyList())
        }
      }
      date.id -> showPicker().show()
      post.id -> {
        //切换岗位
        val currentCompany = participateList.find { it.isSelected }
        val postList = currentCompany?.postBeanList
        val currentPost = postList?.find { it.isSelected }
        // A different post reloads data for the current date window; choosing the current post
        // again is ignored.
        ListDialog.show(this, postList) {
          if (currentPost == it.first()) return@show
          post.setContent(it.first().postName)
          getAttendanceWeek()
        }
      }
      action.id -> {
        //整改详情
        val currentCompany = participateList.find { it.isSelected } ?: return
        startActivity<RepairActivity>("participateId" to participateId, "companyId" to currentCompany.companyId)
      }
    }
  }

  /**
   * options1 is the zero-based row in the picker. In week mode the week pager moves from today's
   * page by the chosen week minus today's week: if today is week 30 and 第27周 is chosen, it moves
   * to currentWeekItem - 3. In month mode it moves by the number of months between the chosen
   * month and the month on screen: showing March 2024 and choosing June 2023 gives (2023-2024)*12
   * + 6 - 3 = -9 pages.
   */
  private val onDateSelected = object : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {

      val calendar = Calendar()
      val startCal = java.util.Calendar.getInstance()
      if (weekType) {
        startCal.set(java.util.Calendar.WEEK_OF_YEAR, options1 + 1)
        //得到开始的日、月、年
        val pastTemp = options1 + 1
        val month = startCal.get(java.util.Calendar.MONTH)
        val past = if (month >= 11 && pastTemp <= 1) pastTemp + 52
        else pastTemp
        startCal.set(java.util.Calendar.YEAR, calendarView.curYear)
        startCal.set(java.util.Calendar.MONTH, calendarView.curMonth - 1)
        startCal.set(java.util.Calendar.DATE, calendarView.curDay)

        val nowTemp = startCal.get(java.util.Calendar.WEEK_OF_YEAR) - 1
        val now = if (startCal.get(java.util.Calendar.MONTH) >= 11 && nowTemp <= 1 || nowTemp <= 0) nowTemp + 52
        else nowTemp
        calendarView.weekViewPager.apply {
          setCurrentItem(currentWeekItem - now + past)
        }

      } else {
        val itemYear = options1 + 1970
        val itemMonth = options2 + 1
        startCal.set(java.util.Calendar.YEAR, itemYear)
        startCal.set(java.util.Calendar.MONTH, options1 + 1)
        calendar.year = itemYear
        calendar.month = itemMonth
        calendar.day = 1
        val startCalendar =
          calendarView.currentMonthCalendars.first { it.day == 1 }
        val isMonth =
          (calendar.year - startCalendar.year) * 12 + calendar.month - startCalendar.month
        calendarView.monthViewPager.apply {
          setCurrentItem(currentItem + isMonth)
        }
      }
    }
  }

  /**
   * In week mode the picker lists 第1周 up to today's week number and preselects the last one. In
   * month mode each year from 1970 gets 12 months, except the current year, which stops at this
   * month; in May that means 1月 to 5月, with index 4 preselected.
   */
  private fun showPicker(): OptionsPickerView<String> {

    val pvOptions = OptionsPickerBuilder(this, onDateSelected)
        .setSubmitText("完成")//确定按钮文字
        .setCancelText("取消")//取消按钮文字
        .setTitleText("日期")//标题
        .setTitleColor(resources.getColor(R.color.color_313131))
        .setSubCalSize(17)//确定和取消文字大小
        .setSubmitColor(resources.getColor(R.color.baseblue))
        .setCancelColor(resources.getColor(R.color.color_717B81))
        .setTitleBgColor(resources.getColor(R.color.white))//标题背景颜色 Night mode
        .setBgColor(resources.getColor(R.color.white))//滚轮背景颜色 Night mode
        .setContentTextSize(18)//滚轮文字大小
        .setBgColor(resources.getColor(R.color.white))//滚轮背景颜色 Night mode
        .setOutSideCancelable(false)
        .isCenterLabel(false) //是否只显示中间的label
        .isDialog(false)//是否显示为对话框样式
        .build<String>()

    //选择周
    if (weekType) {
      val now = Calendar().apply {
        year = calendarView.curYear
        month = calendarView.curMonth
        day = calendarView.curDay
      }

      val startCal = java.util.Calendar.getInstance().apply {
        timeInMillis = now.timeInMillis
        firstDayOfWeek = java.util.Calendar.MONDAY
      }

      val pastTemp = startCal.get(java.util.Calendar.WEEK_OF_YEAR) - 1

      // Today's adjusted week count is at least 1 here: a result of 0, or of 1 in December, gets
      // 52 added, so the range below is never empty.
      val past = if (now.month >= 12 && pastTemp <= 1 || pastTemp <= 0) pastTemp + 52
      else pastTemp

      pvOptions.setPicker((1..past).map {
        "第${it}周"
      })

      pvOptions.setSelectOptions(past - 1)

      //选择月
    } else {
      val months = (1..12).map {
        "${it}月"
      }

      val years = (1970..calendarView.curYear).map {
        "${it}年"
      }

      val mutableListOf = mutableListOf<List<String>>()
      years.forEach {
        mutableListOf.add(months)
      }

      // The month lists must match the years list index by index, so only the last list is
      // replaced.
      mutableListOf[years.lastIndex] = (1..calendarView.curMonth).map {
        "${it}月"
      }

      pvOptions.setPicker(years, mutableListOf)
      pvOptions.setSelectOptions(years.lastIndex, calendarView.curMonth - 1)
    }

    return pvOptions
  }

  /**
   * The company and post ids are null when nothing is flagged as selected.
   */
  private fun getPostDemandResultVo(dateTime: Participant.DateTime) {
    presenter.postDemandResultVo(
        participateId,
        participateList.find { it.isSelected }?.companyId,
        participateList.find { it.isSelected }?.postBeanList?.find { it.isSelected }?.postId,
        weekType,
        dateTime
    )
  }

  /**
   * The abnormal flag is used as it stands: true shows 正常 and hides the action button, and false
   * shows the count from frequency and shows the button. After filling the panels, the check list
   * is requested again for the same window.
   */
  override fun setPostDemandResultVo(
    postDemandResultVo: PostDemandResultVo,
    dateTime: Participant.DateTime
  ) {
    claim.setContent(postDemandResultVo.rule)
    rese.text = if (postDemandResultVo.abnormal) "正常" else "${postDemandResultVo.frequency}次异常"
    rese.isSelected = postDemandResultVo.abnormal
    action.visibility = if (postDemandResultVo.abnormal) View.GONE else View.VISIBLE
    claim.visibility = View.VISIBLE
    result.visibility = View.VISIBLE
    presenter.postCheckList(participateId,
        participateList.find { it.isSelected }?.companyId,
        participateList.find { it.isSelected }?.postBeanList?.find { it.isSelected }?.postId,
        weekType,
        dateTime)
  }

  /**
   * Set only in initView and set to null by any navigation, so later week lookups start from the
   * first visible day.
   */
  private var current: Calendar? = null
  /**
   * In week mode, a selected day inside the visible week becomes a one-day window; otherwise the
   * presenter looks up the week's range and the answer comes back through setAttendanceWeek. In
   * month mode the window is the selected day, or else the whole month on screen.
   */
  fun getAttendanceWeek() {
    adapter.setList(emptyList())
    if (weekType) {
      // The days are matched by their toString text, so a selected day outside this week gives
      // null.
      val selectedWeekCalendars = calendarView.currentWeekCalendars.find {
        it.toString() == calendarView.selectedCalendar.toString()
      }

      // The rows were already cleared above, so with no post the list simply stays empty.
      if (post.contentView.text.isNullOrEmpty()) return

      if (selectedWeekCalendars != null) {
        val dateTime = Participant.DateTime()
        dateTime.startDate = selectedWeekCalendars.format()
        dateTime.endDate = selectedWeekCalendars.format()
        setAttendanceWeek(dateTime)
      } else {
        val calendar = current ?: calendarView.currentWeekCalendars[0]
        presenter.getAttendanceWeek(calendar.format())
      }
    } else {
      val dateTime = Participant.DateTime()
      val currentMonthCalendars = calendarView.currentMonthCalendars
      val selectedWeekCalendars = currentMonthCalendars.find {
        it.toString() == calendarView.selectedCalendar.toString()
      }

      if (selectedWeekCalendars == null) {
        // The month grid also holds days from the months on either side; day 1 and the last day in
        // the same month mark the real month, so a grid from 26 Feb to 6 Apr gives 1 Mar to 31
        // Mar.
        val startCalendar = currentMonthCalendars.first { it.day == 1 }
        val endCalendar = currentMonthCalendars.last { it.month == startCalendar.month }
        claim.visibility = View.GONE
        result.visibility = View.GONE
        dateTime.startDate = startCalendar.format()
        dateTime.endDate = endCalendar.format()
      } else {
        dateTime.startDate = selectedWeekCalendars.format()
        dateTime.endDate = selectedWeekCalendars.format()
      }
      setAttendanceWeek(dateTime)
    }
  }

  /**
   * This returns early without a post. When the requirement reply arrives, setPostDemandResultVo
   * asks for the check list a second time.
   */
  override fun setAttendanceWeek(dateTime: Participant.DateTime) {
    if (post.contentView.text.isNullOrEmpty()) return
    getPostDemandResultVo(dateTime)
    presenter.postCheckList(participateId,
        participateList.find { it.isSelected }?.companyId,
        participateList.find { it.isSelected }?.postBeanList?.find { it.isSelected }?.postId,
        weekType,
        dateTime)
  }

  /**
   * Flags only the company whose companyId matches, clears every post selection, and requests that
   * company's posts; the reply lands in setPostList.
   */
  fun getPostList(dutiesListBean: ResumptionBean.ListBean.ParticipateListBean.DutiesListBean?) {
    dutiesListBean ?: return
    company.setContent(dutiesListBean.companyName)
    post.setContent("")
    participateList.forEach {
      it.isSelected = it.companyId == dutiesListBean.companyId
      it.postBeanList?.forEach { post -> post.isSelected = false }
    }
    // The passed entry may not be the instance kept in participateList, so it is flagged directly
    // as well.
    dutiesListBean.isSelected = true
    presenter.getPostList(participateId, dutiesListBean.companyId)
  }

  /**
   * The posts are attached to the selected company, where the post dialog and the requests read
   * them; any code other than 200 only shows the message.
   */
  override fun setPostList(result: ResumptionResult) {
    if (result.code == 200)
      participateList.find { it.isSelected }?.postBeanList = result.posts
    else showToast(result.msg)
  }

  /**
   * The rows are replaced even when the code is not 200, and the message is shown afterwards.
   */
  override fun setPostCheckListResult(result: ResumptionCheckPostResult) {
    adapter.setList(result.list)
    if (result.code != 200)
      showToast(result.msg)
  }

  override fun getContentViewId(): Int {
    return R.layout.activity_resumption_details
  }

  /**
   * Pads month and day to two digits, so year 2024, month 3, day 7 gives 2024-03-07.
   */
  private fun Calendar.format(): String {
    fun sum(sum: Int) = if (sum < 10) "0$sum" else sum
    return "$year-${sum(month)}-${sum(day)}"
  }

  /**
   * Uses the selected day as a one-day window when it lies within the visible week or month,
   * including the first and last visible days; otherwise it uses the whole visible range.
   */
  private fun getDateTime() {
    val selectedCalendar = calendarView.selectedCalendar
    val dateTime = Participant.DateTime()
    val currentCalendars =
      if (weekType) calendarView.currentWeekCalendars else calendarView.currentMonthCalendars
    val startCalendar = currentCalendars.first()
    val endCalendar = currentCalendars.last()
    if (selectedCalendar.timeInMillis > startCalendar.timeInMillis && selectedCalendar.timeInMillis < endCalendar.timeInMillis ||
        selectedCalendar.differ(startCalendar) == 0 || selectedCalendar.differ(endCalendar) == 0
    ) {
      dateTime.startDate = selectedCalendar.format()
      dateTime.endDate = selectedCalendar.format()
    } else {
      dateTime.startDate = currentCalendars.first().format()
      dateTime.endDate = currentCalendars.last().format()
    }
  }

  class Adapter :
    BaseQuickAdapter<ResumptionCheckPostBean, BaseViewHolder>(R.layout.item_resumption) {
    override fun convert(holder: BaseViewHolder, item: ResumptionCheckPostBean) {
      // The avatar shows the first character of the name, and the result is highlighted when its
      // text contains 未 or 缺.
      holder.setText(R.id.firstName, item.userName.firstOrNull().toString())
          .setText(R.id.detailsName, item.userName).setText(R.id.postName, item.postName)
          .setVisible(R.id.x, item.AskForLeave)
          .setText(R.id.result, item.checkResult)
          .getView<View>(R.id.result)
          .isSelected = item.checkResult.contains("未") || item.checkResult.contains("缺")

      // With leave days, desc lists each leave span, using 上午 for state 0 and 下午 for any other
      // state. Without leave, desc shows checkDate from index 5 with dashes turned into dots, so
      // 2024-03-07 becomes 03.07.
      if (item.leaveallDay > 0) {
        val data = StringBuilder()
        data.append("请假${item.leaveallDay}天(")
        item.leaveInstanceList!!.forEach { item ->
          data.append(item.startTime)
              .append(if (item.startLeaveTimeState == 0) "上午" else "下午")
              .append("~")
              .append(item.endTime)
              .append(if (item.endLeaveTimeState == 0) "上午" else "下午")
        }
        data.append(")")
        holder.setText(R.id.desc, data.toString())
      } else {
        holder.setText(
            R.id.desc,
            item.checkDate.subSequence(5, item.checkDate.length).toString().replace("-", ".")
        )
      }
    }

  }
}
