/*
 * Shows a paged list of people for the current project, with a team filter, a work-type and
 * education-state filter from another screen, a name or phone search, pull-to-refresh and
 * load-more. The presenter is asked for teams first, and showBzList calls initData when they
 * arrive, so the first page of people follows the team list. initData builds a query from the
 * shared fields mPage, teamType, typeOfWork and safetyEducationState plus the search box text, and
 * sends it to presenter.getPersonInfo. showList then replaces the rows when mPage is 0 and appends
 * them otherwise. A header shows head counts from getPersonAppearance, and a PersonArchEvent on
 * the EventBus triggers a full refresh.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.event.PersonArchEvent
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonAppearanceBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.PersonArchivesListContract
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.PersonArchivesListPresenter
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.GetToken
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonArchivesListActivity : BaseActivity<PersonArchivesListContract.View, PersonArchivesListPresenter>(), PersonArchivesListContract.View {

	override fun initPresenter(): PersonArchivesListPresenter {
		return PersonArchivesListPresenter()
	}

	/**
	 * Zero-based page index sent as pageNum. 0 makes showList replace the rows, and any higher
	 * value makes it append them.
	 */
	var mPage = 0
	var list: List<EducationPersonListBean> = ArrayList()

	private lateinit var screenProjectAdapter: ScreenTypeAdapter
	/**
	 * Read once when the activity is created and sent with every person request.
	 */
	var projectId: String = SPUtil.getProjectId()
	/**
	 * Id of the chosen team, taken from ScreenBean.type. Empty means initData leaves teamId out of
	 * the query.
	 */
	var teamType = ""
	var typeOfWork = ""
	/**
	 * -1 means no education-state filter, so initData omits the key.
	 */
	var safetyEducationState = -1

	private lateinit var listAdapter: BaseQuickAdapter<EducationPersonListBean.ListBean, BaseViewHolder>

	private lateinit var headerView: View

	/**
	 * Original project label from the layout, captured before any team is chosen so onRefresh can
	 * restore it.
	 */
	private var projectNameDefault: CharSequence = ""

	override fun initView() {
		setTitle("人员列表")
		showBackwardViewIco(R.drawable.back)
		// The person list is not requested here. It loads when showBzList receives the teams.
		presenter.getBzList()
		initAdapter()
		initLisenter()
		presenter.getPersonAppearance()
	}

	@SuppressLint("UseCompatLoadingForDrawables")
	private fun initLisenter() {
		findViewById<TextView>(R.id.filter).setOnClickListener {
			if (MyUtils.isFastDoubleClick()) return@setOnClickListener
			val intent = Intent(this, SafetyEducationFilterActivity::class.java)
			intent.putExtra("getGzType", typeOfWork)
			intent.putExtra("getEduTypeId", safetyEducationState)
			// Request code 33 is matched in onActivityResult. The current values are passed so the
			// filter screen can show them.
			startActivityForResult(intent, 33)
		}
		//班组筛选
		projectNameDefault = findViewById<TextView>(R.id.projectName).text
		findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {
			if (MyUtils.isFastDoubleClick()) return@setOnClickListener
			// With no teams loaded, the teams are fetched again instead of opening an empty
			// dialog. That fetch also reloads the person list through showBzList.
			if (screenProjectAdapter.dataAll.isNotEmpty()) {
				DialogShowUtils.showProjectDialog(this, screenProjectAdapter)
			} else {
				presenter.getBzList()
			}
		}
		//搜索弹窗
		findViewById<TextView>(R.id.textScreen).setOnClickListener {
			findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.VISIBLE
			findViewById<TextView>(R.id.textScreen).visibility = View.INVISIBLE
			// The hint becomes the text currently shown on textScreen, either the default prompt
			// or the last keyword, drawn at 12.
			shtHintSize(12, findViewById<TextView>(R.id.textScreen).text.toString(), findViewById(R.id.search))
		}
		findViewById<TextView>(R.id.cancel).setOnClickListener {
			findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.INVISIBLE
			findViewById<TextView>(R.id.textScreen).visibility = View.VISIBLE
			findViewById<TextView>(R.id.textScreen).text = "输入姓名、手机号搜索"
			// Clearing the box before initData makes it omit appKeyWord.
			findViewById<EditText>(R.id.search).setText("")
			mPage = 0
			initData()
		}
		findViewById<EditText>(R.id.search).setOnEditorActionListener { v, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.INVISIBLE
				findViewById<TextView>(R.id.textScreen).visibility = View.VISIBLE
				// The EditText keeps its text after this, and initData reads the keyword from it
				// rather than from textScreen.
				findViewById<TextView>(R.id.textScreen).text = v.text.toString()
				mPage = 0
				initData()
				MyUtils.hideKeyboard(findViewById(R.id.search))
				true
			} else false
		}
		findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
			override fun onLoadmore(refreshlayout: RefreshLayout) {
				// Next page. showList appends it because mPage is no longer 0.
				mPage++
				initData()
			}

			// Pull-to-refresh clears the team, work-type and state filters but keeps the search
			// keyword.
			override fun onRefresh(refreshlayout: RefreshLayout) {
				mPage = 0
				typeOfWork = ""
				teamType = ""
				findViewById<TextView>(R.id.projectName).text = projectNameDefault
				safetyEducationState = -1
				initData()
			}
		})
		// Paired with the unregister in onDestroy. It lets onPersonArchChanged receive events.
		EventBus.getDefault().register(this)

	}

	/**
	 * AbsoluteSizeSpan with dip set to true reads size in dp. The span covers the whole hint, and
	 * SpannedString keeps the styling when it is set as the hint.
	 */
	fun shtHintSize(size: Int, hint: String, view: EditText) {
		val ss = SpannableString(hint)
		// 定义hint的大小
		val ass = AbsoluteSizeSpan(size, true)
		// 设置hint的大小
		ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		view.hint = SpannedString(ss)
	}

	/**
	 * Only filters with values are added. Example: mPage 2, teamType "", typeOfWork "A", state -1
	 * and an empty search send pageNum=2, pageSize, projectId and typeOfWork only.
	 */
	private fun initData() {
		val map = HashMap<String, Any>()
		map["pageNum"] = mPage
		map["pageSize"] = pageSize
		map["projectId"] = projectId
		if (!TextUtils.isEmpty(teamType)) map["teamId"] = teamType
		if (!TextUtils.isEmpty(typeOfWork)) map["typeOfWork"] = typeOfWork
		if (!TextUtils.isEmpty(findViewById<EditText>(R.id.search).text.toString()))
			map["appKeyWord"] = findViewById<EditText>(R.id.search).text.toString()
		if (safetyEducationState != -1) map["safetyEducationState"] = safetyEducationState
		presenter.getPersonInfo(map)
	}

	private fun initAdapter() {

		//班组弹窗
		screenProjectAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) {
			// Choosing a team resets the page, work type and education state but keeps the search
			// keyword.
			it as ScreenBean
			teamType = it.type
			findViewById<TextView>(R.id.projectName).text = "班组-${it.title}"

			DialogUtil.dismissDialog()
			mPage = 0
			typeOfWork = ""
			safetyEducationState = -1
			initData()
		}

		//人员列表
		listAdapter = object : BaseQuickAdapter<EducationPersonListBean.ListBean, BaseViewHolder>(R.layout.item_education_person_list2) {
			@SuppressLint("SetTextI18n")
			override fun convert(holder: BaseViewHolder, item: EducationPersonListBean.ListBean) {
				// The avatar shows the first character of the name, or nothing when the name is
				// null or empty.
				holder.setText(R.id.imgHead, item.name?.firstOrNull()?.toString() ?: "")
					.setText(R.id.name, item.name ?: "")
					.setText(R.id.clazz, "班组：${item.teamType ?: ""}")
					.setText(R.id.homeAddress, "家庭住址：${item.homeAddress ?: ""}")
					.setText(R.id.phone, item.tel ?: "")

				val activity = this@PersonArchivesListActivity
				holder.getView<TextView>(R.id.pay).setOnClickListener {
					val extra = Extra(item.id, item.projectId.toString())
					// fastjson serializes the person and project ids, and the JSON goes with the
					// pay URL for the current urlType to GetToken.requestTokenURL.
					val jsonString = JSON.toJSONString(extra)
					GetToken.requestTokenURL(item.id, UrlConfig.getPayUrl(MyApplication.getInstance().urlType), "工资支付记录", activity, jsonString)
				}
				holder.getView<TextView>(R.id.detail).setOnClickListener {
					PersonArchivesInfoActivity.start(mAc, item.id, false)
				}
				// appAuditState values 1 to 5 choose the badge text and colour. Any other value,
				// null included, shows the same grey badge as 4.
				when (item.appAuditState) {
					1 -> {
						//我发起的
						holder.setText(R.id.state, "我发起的")
							.setTextColorRes(R.id.state, R.color.color_3495FF)
							.setBackgroundResource(R.id.state, R.drawable.shape_blue_20)
					}
					2 -> {
						//待我审核
						holder.setText(R.id.state, "待我审核")
							.setTextColorRes(R.id.state, R.color.color_FFB000)
							.setBackgroundResource(R.id.state, R.drawable.shape_orange_20)
					}
					3 -> {
						//审核完成
						holder.setText(R.id.state, "审核完成")
							.setTextColorRes(R.id.state, R.color.color_24C68E)
							.setBackgroundResource(R.id.state, R.drawable.shape_green_20)
					}
					4 -> {
						//未发起
						holder.setText(R.id.state, "未发起")
							.setTextColorRes(R.id.state, R.color.color_B8BEC5)
							.setBackgroundResource(R.id.state, R.drawable.shape_gray_20)
					}
					5 -> {
						//审核不通过
						holder.setText(R.id.state, "审核不通过")
							.setTextColorRes(R.id.state, R.color.color_E25170)
							.setBackgroundResource(R.id.state, R.drawable.shape_red_20)
					}
					else -> {
						//未发起
						holder.setText(R.id.state, "未发起")
							.setTextColorRes(R.id.state, R.color.color_B8BEC5)
							.setBackgroundResource(R.id.state, R.drawable.shape_gray_20)
					}
				}

			}
		}
		findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mAc)
		findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
		// Inflated with no parent. Its value1 to value3 fields are filled by showAppearance.
		headerView = layoutInflater.inflate(R.layout.view_archives_header, null)
		listAdapter.addHeaderView(headerView)

		listAdapter.setOnItemClickListener { adapter, _, position ->
			adapter.data[position] as EducationPersonListBean.ListBean
		}

	}

	/**
	 * Both indicators stop before the null check, so a null list still ends a running refresh or
	 * load-more. Load-more stops when a page has fewer than pageSize rows: with a pageSize of 10,
	 * 7 rows mean no further pages. Null data changes nothing.
	 */
	override fun showList(data: EducationPersonListBean?) {
		data?.let {
			val list = it.list
			findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
			findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
			if (list == null) return@let
			findViewById<SmartRefreshLayout>(R.id.smart).setLoadmoreFinished(list.size < pageSize)

			if (mPage == 0) {
				listAdapter.setList(list)
			} else {
				listAdapter.addData(list)
			}
			findViewById<LoadingLayout>(R.id.loading).setStatus(LoadingLayout.Success)
		}
	}

	/**
	 * initData runs on every team-list response, so refetching teams from the team button also
	 * reloads the current page. The list index is passed as the third ScreenBean argument.
	 */
	override fun showBzList(bean: MutableList<EducationTeamBean>) {
		val list = ArrayList<ScreenBean>()
		initData()
		for (index in bean.indices) {
			list.add(ScreenBean(bean[index].id, bean[index].name, index))
		}
		screenProjectAdapter.setData(list)
	}

	override fun showExit() {
		ToastUtil.showExitDialog(this)
	}
	
	override fun showAppearance(bean: PersonAppearanceBean) {
		// A null count is shown as 0.
		headerView.findViewById<TextView>(R.id.value1).text = (bean.newEntry ?: 0).toString()
		headerView.findViewById<TextView>(R.id.value2).text = (bean.presence ?: 0).toString()
		headerView.findViewById<TextView>(R.id.value3).text = (bean.departure ?: 0).toString()
	}
	

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a confirmed result from the filter screen (code 33) applies the new work type and
		// state, and it restarts at page 0.
		if (requestCode == 33 && resultCode == RESULT_OK) {
			typeOfWork = data?.getStringExtra("gzType").toString()
			safetyEducationState = data?.getIntExtra("eduType", -1)!!
			mPage = 0
			initData()
		}
	}
	
	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		super.onDestroy()
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPersonArchChanged(e: PersonArchEvent) {
		// autoRefresh runs onRefresh, which clears the filters and reloads page 0.
		findViewById<SmartRefreshLayout>(R.id.smart).autoRefresh()
	}
	
	override fun getContentViewId(): Int {
		return R.layout.activity_person_archives
	}
	
}
