/*
 * Lets the user edit a filter map passed in through the "map" extra and returns it with result
 * code 288. fliterMap is the shared state: initView fills the fields from it, and each handler
 * writes its choice back into it. The handlers cover dates, a control item picked from a
 * server-fetched list shown in a dialog, and a person picked in SelectPersonActivity. The file
 * name is read from the text field only when the user confirms. Reset clears both the views and
 * the map, keeping only "projectId".
 */
package com.dorrezo.project.cooperative.system.ui.activity.dangerbig

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.bigdanger.DangerItemBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.dangerbig.DangerBigWorkContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.dangerbig.DangerBigWorkPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.observers.DisposableObserver
import java.io.Serializable

class DangerBigFliterActivity : BaseActivity<DangerBigWorkContract.View, DangerBigWorkPresenter>(), DangerBigWorkContract.View {
    private var screenTypeAdapter: ScreenTypeAdapter? = null
    private var getType = ""
    /**
     * Replaced in initView by the caller's map; keys used here are fileName, controlItemId,
     * controlItemName, writeTime, uploadTime, operator, operatorName and projectId.
     */
    var fliterMap: MutableMap<String, Any> = LinkedHashMap()
    override fun initPresenter(): DangerBigWorkPresenter {
        return DangerBigWorkPresenter()
    }

    override fun initView() {
        setTitle("筛选")
        showBackwardViewIco(R.drawable.back)
        // The caller must pass a "map" extra, because a missing extra gives null and the cast to a
        // non-null map throws.
        fliterMap = intent.getSerializableExtra("map") as MutableMap<String, Any>

        // Only keys already in the map prefill views; note that uploadTime fills the endTime view
        // and writeTime fills the startTime view.
        if (fliterMap.containsKey("fileName")) {
            findViewById<EditText>(R.id.dynamicsTitle).setText(fliterMap["fileName"].toString())
        }
        if (fliterMap.containsKey("controlItemName")) {
            findViewById<TextView>(R.id.gkx).setText(fliterMap["controlItemName"].toString())
        }
        if (fliterMap.containsKey("uploadTime")) {
            findViewById<TextView>(R.id.endTime).setText(fliterMap["uploadTime"].toString())
        }
        if (fliterMap.containsKey("writeTime")) {
            findViewById<TextView>(R.id.startTime).setText(fliterMap["writeTime"].toString())
        }
        if (fliterMap.containsKey("operatorName")) {
            findViewById<TextView>(R.id.startPerson).setText(fliterMap["operatorName"].toString())
        }

        // Picking a row stores the bean's type as controlItemId and its title as controlItemName,
        // then closes the dialog that getItem opened.
        screenTypeAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) { screenBean ->
            fliterMap["controlItemId"] = screenBean.type
            fliterMap["controlItemName"] = screenBean.title
            findViewById<TextView>(R.id.gkx).text = screenBean?.title
            DialogUtil.dismissDialog()
        }
        initListener()
    }

    private fun initListener() {
        // The chosen date goes both to the view and to writeTime, so the map stays in step without
        // waiting for confirm.
        findViewById<TextView>(R.id.startTime).setOnClickListener {
            showSelectDate(this@DangerBigFliterActivity) { s ->
                findViewById<TextView>(
                    R.id.startTime
                ).text = s
                fliterMap["writeTime"] = s
            }
        }
        findViewById<TextView>(
            R.id.endTime
        ).setOnClickListener {
            // The end date can only be picked once the start field has text, which is checked on
            // the view and not on the map.
            if (findViewById<TextView>(R.id.startTime).getText().toString().length == 0) {
                showToast("请先选择开始时间")
                return@setOnClickListener
            }
            showSelectDate(this@DangerBigFliterActivity) { s ->
                findViewById<TextView>(
                    R.id.endTime
                ).text = s
                fliterMap["uploadTime"] = s
            }
        }
        findViewById<RelativeLayout>(
            R.id.rlMeetStartPerson
        ).setOnClickListener {
            // Request code 1005 is the one onActivityResult matches.
            val intent1 = Intent(mAc, SelectPersonActivity::class.java)
            intent1.putExtra("projectId", SPUtil.getProjectId())
            startActivityForResult(intent1, 1005)
        }
        findViewById<RelativeLayout>(
            R.id.rlprojectType
        ).setOnClickListener { if (MyUtils.isFastDoubleClick()) return@setOnClickListener;getItem() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Typed text never updates the map on its own, so fileName is taken here, even when it
            // is an empty string.
            fliterMap["fileName"] = findViewById<EditText>(R.id.dynamicsTitle).text.toString()
            val intent = Intent()
            // The result code is 288 rather than RESULT_OK, so the caller must check for 288.
            setResult(288, intent.putExtra("map", fliterMap as Serializable))
            finish()
        }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            findViewById<EditText>(R.id.dynamicsTitle).setText("")
            findViewById<EditText>(R.id.dynamicsTitle).setHint("请输入")
            findViewById<TextView>(R.id.gkx).setText("")
            findViewById<TextView>(R.id.gkx).setHint("请选择")
            findViewById<TextView>(R.id.startTime).setText("")
            findViewById<TextView>(R.id.startTime).setHint("请选择")
            findViewById<TextView>(R.id.endTime).setText("")
            findViewById<TextView>(R.id.endTime).setHint("请选择")
            findViewById<TextView>(R.id.startPerson).setText("")
            findViewById<TextView>(R.id.startPerson).setHint("请选择")
            // This removes every key except "projectId", including other keys the caller put in,
            // not only those these views show.
            val projectId = fliterMap["projectId"]
            fliterMap.clear()
            if (projectId != null) fliterMap["projectId"] = projectId
        }
    }

    override fun showAddSuccess() {}
    override fun showAddFileSuccess(bean: List<AddFileBean>) {}
    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled pick, leaves the map untouched.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            val userBean = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
            if (userBean != null) {
                // If the chosen person is the logged-in user, a toast is shown and the earlier
                // operator is kept.
                if (TextUtils.equals(
                        SPUtil.getUserId(),
                        userBean.companyUserId.toString()
                    )
                ) {
                    showToast("审批人不能选择自己")
                    return
                }
                // The operator is stored as the id string, and operatorName holds the name for
                // prefilling the view next time.
                fliterMap["operator"] = userBean.companyUserId.toString()
                fliterMap["operatorName"] = userBean.name
                findViewById<TextView>(R.id.startPerson).setText(userBean.name)
            }
        }
    }

    private fun getItem() {
        // The request is registered in compositeDisposable, and its project id comes from the
        // filter map.
        compositeDisposable.add(HttpMethod.getInstance()
            .getDangerItem(object : DisposableObserver<HttpResult<List<DangerItemBean>>>() {
                override fun onNext(resourceBeanHttpResult: HttpResult<List<DangerItemBean>>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // "200" is success; null or empty data ends quietly with no dialog.
                    if (resourceBeanHttpResult.code == "200") {
                        val bean = resourceBeanHttpResult.data
                        if (bean != null && !bean.isEmpty()) {
                            val newList: MutableList<ScreenBean> = ArrayList()
                            // Each item becomes a ScreenBean built from its id, its name and its
                            // list index, so the third item gets index 2.
                            for (i in bean.indices) {
                                newList.add(
                                    ScreenBean(
                                        bean[i].id,
                                        bean[i].name,
                                        i
                                    )
                                )
                            }
                            // screenTypeAdapter is set in initView, which runs before any click
                            // can reach this point.
                            screenTypeAdapter!!.setData(newList)
                            DialogShowUtils.showProjectDialog(
                                this@DangerBigFliterActivity,
                                screenTypeAdapter
                            )
                        }
                    } else if (resourceBeanHttpResult.code == "401") {
                        ToastUtil.showExitDialog(this@DangerBigFliterActivity)
                    } else {
                        // Any other code is shown as the code joined to the message, so "500" and
                        // "fail" give "500fail".
                        ToastUtil.toast(
                            this@DangerBigFliterActivity,
                            resourceBeanHttpResult.code + resourceBeanHttpResult.msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    // The progress dialog is cancelled in onNext, onError and onComplete alike, so
                    // every outcome closes it.
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, this@DangerBigFliterActivity)
                }

                override fun onComplete() {
                    // 获取数据成功
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, fliterMap["projectId"].toString()))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_danger_big_fliter
    }

    /**
     * The header list is not used on this screen, so this view callback does nothing.
     */
    override fun showInfo(bean: List<HoverHeaderModel>?) {

    }
}
