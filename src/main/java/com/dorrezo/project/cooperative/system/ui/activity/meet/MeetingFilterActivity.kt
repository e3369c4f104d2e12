/*
 * Collects meeting filter criteria from pickers and list dialogs: start and end time, project,
 * meeting status and initiator. It keeps them in activity fields and hands them back to the caller
 * as Intent extras on confirm. initAdapter builds three list adapters whose selection handlers
 * write into those fields and close the dialog, and initListener wires each row to a picker or
 * dialog. The project and initiator lists are fetched on first click and then reused from the
 * adapters, while the status list is rebuilt on every click.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.tools.showSelectDateHHmm
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.DateUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_meeting_fliter.*
import java.util.Date
import java.util.HashMap

//会议  筛选
class MeetingFilterActivity : TitleActivity() {
    /**
     * Backs the project dialog; its handler copies the chosen project's id into projectId.
     */
    private lateinit var screenProjectAdapter: ScreenProjectAdapter
    private lateinit var screenTypeAdapter: ScreenTypeAdapter;
    /**
     * A separate ScreenTypeAdapter instance from the status one, so the cached initiator list and
     * the status list never overwrite each other.
     */
    private lateinit var creatNameAdapter: ScreenTypeAdapter;

    /**
     * Holds the requests started by requestProjectData and getReleaseUsers, so onDestroy can
     * cancel both together.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * -1 means no project chosen, and the reset button restores it; it is sent unchanged as the
     * projectId extra.
     */
    private var projectId: Int = -1;
    /**
     * Empty means no start time; otherwise holds the picker text in yyyy-MM-dd HH:mm form, which
     * the end-time check parses back.
     */
    var startDate: String = "";//开始时间
    var endDate: String = "";//结束时间
    /**
     * Empty means no initiator; filled from the type field of the chosen initiator entry.
     */
    private var personId: String = "";//发起人编号
    /**
     * The status dialog offers only 0, 1 and 2, so -1 is reached only by default or through the
     * reset button.
     */
    private var meetStatusCode = -1 //会议状态（会议状态0未开始1进行中2已结束 -1全部）
    var filterType = 0//为1时隐藏会议状态

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_fliter)
        // When callers pass 1, the status row is hidden and cannot be clicked, so meetStatusCode
        // is returned as -1.
        filterType = intent.getIntExtra("filterType", 0)
        if (filterType == 1) {
            rlMeetStatus.visibility = View.GONE
        }
        setTitle("筛选")
        showBackwardViewIco(R.drawable.back)
        // Running before initAdapter is fine, because the listeners touch the lateinit adapters
        // only when clicked, which is after onCreate returns.
        initListener()
        initAdapter()
    }

    override fun onDestroy() {
        // Disposing first keeps in-flight responses from reaching views and adapters of a
        // destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun initAdapter() {
        // Each selection handler stores the choice, shows it in its row and closes the list dialog
        // through DialogUtil.
        screenProjectAdapter = ScreenProjectAdapter(this, R.layout.list_item_deal_project) {
            projectId = it.id
            projectType.text = it.projectName
            DialogUtil.dismissDialog()
        }

        screenTypeAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) {
            meetStatus.text = it.title
            meetStatusCode = it.id
            DialogUtil.dismissDialog()
        }
        creatNameAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) {
            startPerson.text = it.title
            personId = it.type
            DialogUtil.dismissDialog()
        }
    }

    private fun initListener() {
        startTime.setOnClickListener {//开始时间
            // Returns early when isFastDoubleClick reports a repeat tap, so a second picker or
            // dialog is not opened.
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            showSelectDateHHmm(this) {
                // The old end time is cleared before the new start is validated, so even a
                // rejected start discards it and the end must be picked again.
                if (endTime.text.toString().isNotEmpty()) {//已经选择结束时间  就得清空
                    endTime.text = ""
                    endDate = ""
                }

                // This local shadows the startDate property, which is why the assignment below
                // qualifies it with this@MeetingFilterActivity; a start later than now leaves the
                // previous start in place.
                val startDate = DateUtil.string2Date(it, "yyyy-MM-dd HH:mm")
                if (startDate.after(Date())) {
                    showToast("开始时间不能大于当前时间¬")
                } else {
                    startTime.text = it
                    this@MeetingFilterActivity.startDate = it
                }
            }
        }


        projectType.setOnClickListener {//项目
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            // A non-empty adapter is reused without a new request; an empty one triggers a fetch,
            // which opens the dialog itself on success.
            if (this.screenProjectAdapter.dataAll.size > 0) {
                DialogShowUtils.showProjectDialog(this, screenProjectAdapter)
            } else {
                requestProjectData()
            }
        }

        meetStatus.setOnClickListener {//会议状态
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            val typeList = arrayListOf<ScreenBean>()
            typeList.add(ScreenBean("meetStatus", "未开始", 0))
            typeList.add(ScreenBean("meetStatus", "进行中", 1))
            typeList.add(ScreenBean("meetStatus", "已结束", 2))
            // The status entries are rebuilt on every click and include no entry for all, so only
            // reset brings back -1.
            screenTypeAdapter.setData(typeList)
            DialogShowUtils.showProjectDialog(this, screenTypeAdapter)

        }

        startPerson.setOnClickListener {//发起人
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            if (creatNameAdapter.dataAll.size > 0) {
                DialogShowUtils.showProjectDialog(this, creatNameAdapter)
            } else {
                getReleaseUsers()
            }
        }

        // Clears the fields and row texts but does not return a result; the user still has to
        // confirm.
        tv_reset.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            startPerson.text = ""
            meetStatus.text = ""
            startTime.text = ""
            endTime.text = ""
            projectType.text = ""

            projectId = -1
            meetStatusCode = -1//全部
            startDate = ""
            endDate = ""
            personId = ""

        }

        tv_confirm.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            // Unset criteria go out as empty strings or -1, and the caller reads them under these
            // keys.
            val intent = Intent()
            intent.putExtra("startTime", startDate)
            intent.putExtra("endTime", endDate)
            intent.putExtra("createId", personId)
            intent.putExtra("meetStatus", meetStatusCode)
            intent.putExtra("projectId", projectId)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }

        endTime.setOnClickListener {//结束时间
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener//双击
            // An end time needs a start time, because each pick is validated against the start
            // row's text.
            if (startTime.text.toString().isNotEmpty()) {

                showSelectDateHHmm(this) {
                    val startTime =
                        DateUtil.string2Date(startTime.text.toString(), "yyyy-MM-dd HH:mm")
                    val endTime = DateUtil.string2Date(it, "yyyy-MM-dd HH:mm")
                    // The comparison is strict, so a start of 10:00 with an end of 10:00 is
                    // rejected, while an end of 10:01 is accepted.
                    if (startTime.before(endTime)) {
                        endDate = it
                        // The local vals shadow the view names, so the end-time view is reached
                        // through this.
                        this.endTime.text = it
                    } else {
                        showToast("开始时间不能大于结束时间")
                    }
                }

            } else {
                showToast("请先选择开始时间")
            }
        }
    }


    /**
     * 获取项目列表
     */
    private fun requestProjectData() {
        val map: HashMap<String, String> = HashMap()
        val userId = SPUtil.getUserId()
        // The project list is requested for the logged-in user id read from SPUtil.
        map["companyUserId"] = userId //当前登录用户
        compositeDisposable.add(
            HttpMethod.getInstance()
                .myProjects(object : DisposableObserver<MyProjectBean>() {
                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    // A code of 200 fills the cache and opens the dialog, 401 shows the exit
                    // dialog, and any other code is toasted as the code followed by msg.
                    override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                        LoadingDialogUtil.cancelProgressDialog()
                        if (resourceBeanHttpResult.code == 200) {//请求成功
                            screenProjectAdapter.setData(resourceBeanHttpResult.list)
                            DialogShowUtils.showProjectDialog(this@MeetingFilterActivity, this@MeetingFilterActivity.screenProjectAdapter)
                        } else if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(this@MeetingFilterActivity)
                        } else {
                            ToastUtil.toast(
                                this@MeetingFilterActivity,
                                resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg
                            )
                        }
                    }

                    // After an error the adapter stays empty, so the next project click requests
                    // again.
                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(
                            e,
                            this@MeetingFilterActivity
                        )
                    }
                }, map)
        )
    }

    /**
     * 获取发起人 列表
     */
    private fun getReleaseUsers() {
        compositeDisposable.add(
            HttpMethod.getInstance()
                .getMeetCreatePerson(object :
                    DisposableObserver<HttpResult<MutableList<ClickMaxBean>>>() {
                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onNext(resourceBeanHttpResult: HttpResult<MutableList<ClickMaxBean>>) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // Success here is read from isSuccess, and 401 is compared as the string
                        // "401", unlike the integer code check in requestProjectData.
                        if (resourceBeanHttpResult.isSuccess) {//请求成功
                            val user = arrayListOf<ScreenBean>()
                            // Null data leaves the list empty, so an empty dialog opens and the
                            // next initiator click fetches again.
                            resourceBeanHttpResult.data?.let {
                                // Each entry gets its list position as id, e.g. the third user
                                // gets 2, while companyUserId is what ends up in personId.
                                for (i in it.indices) {
                                    val clickMaxBean = it[i]
                                    user.add(
                                        ScreenBean(
                                            clickMaxBean.companyUserId,
                                            clickMaxBean.userName,
                                            i
                                        )
                                    )
                                }
                            }
                            creatNameAdapter.setData(user)
                            DialogShowUtils.showProjectDialog(this@MeetingFilterActivity, this@MeetingFilterActivity.creatNameAdapter)
                        } else if (resourceBeanHttpResult.code == "401") {
                            ToastUtil.showExitDialog(this@MeetingFilterActivity)
                        } else {
                            ToastUtil.toast(
                                this@MeetingFilterActivity,
                                resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(
                            e,
                            this@MeetingFilterActivity
                        )
                    }
                })
        )
    }
}
