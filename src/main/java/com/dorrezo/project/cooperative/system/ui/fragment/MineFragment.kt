/*
 * Shows the signed-in user's "mine" page: a header with name, company, avatar and two status
 * badges, a three-row menu and a logout button. initView first fills the header from values stored
 * in SPUtil, builds the menu, asks the presenter for fresh info by the stored project id and then
 * wires the listeners. The presenter answers through showMineInfo, which overwrites the header and
 * keeps the bean in mineInfoBean for the project row to pass on. Logout runs from a confirmation
 * dialog through loginOut, and upDateApk queries a version endpoint with OkHttp and offers a
 * download when an update is flagged.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.UpdateBean
import com.dorrezo.project.cooperative.system.bean.mine.MineBean
import com.dorrezo.project.cooperative.system.bean.mine.MineInfoBean
import com.dorrezo.project.cooperative.system.contract.mine.MimeContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.mine.MimePresenter
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity
import com.dorrezo.project.cooperative.system.ui.activity.VersionActivity
import com.dorrezo.project.cooperative.system.ui.activity.mine.FeedBackActivity
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineInfoActivity
import com.dorrezo.project.cooperative.system.ui.activity.password.EditPwdActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import com.azhon.appupdate.manager.DownloadManager
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Acts as the MimeContract view that MimePresenter reports back to, and creates its own presenter
 * in initPresenter.
 */
class MineFragment : BaseFragment<MimeContract.View, MimePresenter>(), MimeContract.View {
    /**
     * Stays null until initAdapter runs from initView, which is why later code uses the non-null
     * assertion on it.
     */
    var adapter: BaseQuickAdapter<MineBean, BaseViewHolder>? = null
    /**
     * Starts as an empty bean, so tapping the project row before the presenter replies passes this
     * default object to MineInfoActivity, not null.
     */
    var mineInfoBean = MineInfoBean()
    override fun initPresenter(): MimePresenter {
        return MimePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * The header text set here comes from the cached login info and is shown only until
     * showMineInfo replaces it with the presenter's values.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val textView = view?.findViewById<TextView>(R.id.name)
        textView?.text = SPUtil.getUserInfo().user.userName
        val company = view?.findViewById<TextView>(R.id.company)
        company?.text = SPUtil.getUserInfo().company.name
        val version = view?.findViewById<TextView>(R.id.version_code)
        version?.text = "当前版本：3.1.9"
        initAdapter()
        val projectId = SPUtil.getProjectId()
        // With no stored project id no request is sent, so mineInfoBean and the header keep their
        // initial values.
        if (null != projectId) {
            presenter.getMineInfo(projectId)
        } else {
            ToastUtil.toast(MyApplication.getInstance(), "未获取到项目")
        }
        initListener()
    }

    fun initListener() {
        // Uses the fragment's root view directly, so this must run only after the view exists, as
        // it does from initView.
        view.findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {
            startActivity(
                Intent(mActivity, MineInfoActivity::class.java)
                    .putExtra("bean", mineInfoBean)
            )
        }
        view.findViewById<TextView>(R.id.logout).setOnClickListener {
            showDialogs()
        }
    }

    fun initAdapter() {
        adapter =
            object : BaseQuickAdapter<MineBean, BaseViewHolder>(R.layout.item_user_layout) {
                override fun convert(holder: BaseViewHolder, item: MineBean) {
                    val title = holder.itemView.findViewById<TextView>(R.id.title)
                    val icon = holder.itemView.findViewById<ImageView>(R.id.icon)
                    icon.setImageResource(item.img)
                    title.text = item.title
                }
            }
        // Dispatch is by row index and matches the order of the beans added below: position 0 is
        // feedback, 1 is the password screen and 2 opens VersionActivity. Reordering the list
        // means changing these branches too.
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (position) {
                0 -> {
                    startActivity(Intent(mActivity, FeedBackActivity::class.java))
                }
                1 -> {
                    startActivity(Intent(mActivity, EditPwdActivity::class.java))
                }
                2 -> {
                    VersionActivity.start(holdingActivity)
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.userBtnList).layoutManager =
            LinearLayoutManager(mActivity)
        view.findViewById<RecyclerView>(R.id.userBtnList).adapter = adapter
        // Each MineBean pairs a label with a drawable resource id, which convert passes to
        // setImageResource.
        val beans: MutableList<MineBean> = ArrayList()
        beans.add(MineBean("问题反馈", R.drawable.mine_feed))
        beans.add(MineBean("修改密码", R.drawable.mine_password))
        beans.add(MineBean("关于我们", R.drawable.mine_update))
        adapter!!.setList(beans)
    }

    @SuppressLint("SetTextI18n")
    private fun showDialogs() {
        //获取自定义布局view
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_submit, null)
        val confirm: TextView = view.findViewById(R.id.confirm)
        val cancel: TextView = view.findViewById(R.id.cancel)
        val delTxt: TextView = view.findViewById(R.id.content)
        delTxt.text = "确定退出？"

        //监听点击事件
        confirm.setOnClickListener {
            LoadingDialogUtil.showLoadingProgressDialog(holdingActivity)
            loginOut()
        }
        cancel.setOnClickListener { DialogUtil.dismissDialog() }
        DialogUtil.customViews(activity, view, 0.9)
    }

    private fun loginOut() {
        // Adding the observer to the base fragment's compositeDisposable ties the logout request
        // to that container rather than leaving it unmanaged.
        compositeDisposable.add(HttpMethod.getInstance()
            .loginOut(object : DisposableObserver<Any>() {
                // On failure the loading indicator and dialog are closed and the error is shown,
                // but stored user data is left untouched, so the user stays signed in.
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    DialogUtil.dismissDialog()
                    ToastUtil.showHttpError(e, context)
                }

                // Only hides the loading indicator, since onNext has already done the logout work
                // when a value arrived.
                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                // Clears stored preferences and removes the push alias before exitActivity and the
                // launch of LoginActivity, so the login screen starts without the old session
                // data.
                override fun onNext(`object`: Any) {
                    LoadingDialogUtil.cancelProgressDialog()
                    DialogUtil.dismissDialog()
                    SPUtil.clear()
                    JPushInterface.deleteAlias(activity, 12)
                    MyApplication.getInstance().exitActivity()
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
            })
        )
    }

    /**
     * The call is enqueued, so the callbacks below run on an OkHttp worker thread rather than the
     * main thread.
     */
    private fun upDateApk() {
        //创建一个Request
        val request: Request = Request.Builder()
            .url("http://update.example/app-admin/api/version/app/version?systemType=Android&&versionCode=3.1.9")
            .build()
        //new call
        val call = OkHttpClient().newCall(request)
        //请求加入调度
        call.enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val gson = Gson()
                // The response body can be read only once and is parsed straight into UpdateBean.
                val data = gson.fromJson(response.body!!.string(), UpdateBean::class.java)
                // Any non-zero code ends the check silently, with no dialog or toast.
                if (data.code != 0) return
                // Dialogs and toasts touch views, so they are posted back to the main thread.
                requireActivity().runOnUiThread {
                    if (data.updateType) { //升级了
                        DialogUtil.showUpDateDialog(
                            mActivity,
                            data,
                            "以后再说",
                            "立即更新"
                        ) {
                            // Without a download path the user gets a toast and no download
                            // starts.
                            if (data.appPath != null) {
                                DownloadManager.getInstance(mActivity)
                                    .setApkName("xiaoyuer.apk")
                                    .setApkUrl(data.appPath)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .download()
                            } else {
                                showToast("未获取到下载路径")
                            }
                        }
                    } else {
                        ToastUtil.toast(activity, "您已经是最新版本")
                    }
                }
            }

            // A network failure produces no message, so the user gets no feedback at all.
            override fun onFailure(call: Call, e: IOException) {
                //请求失败，不做处理
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun showMineInfo(bean: MineInfoBean) {
        // Stored so the project row can hand the latest data to MineInfoActivity.
        mineInfoBean = bean
        val textView = view?.findViewById<TextView>(R.id.name)
        textView?.text = bean.userName
        val company = view?.findViewById<TextView>(R.id.company)
        company?.text = bean.companyName
        val options = RequestOptions()
            .error(R.drawable.defaulthead)
        // A non-null url is passed through FileUtils.parseImage and falls back to defaulthead if
        // loading fails; a null url loads defaulthead directly.
        if (bean.url != null) {
            Glide.with(mActivity)
                .load(FileUtils.parseImage(bean.url))
                .apply(options)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
        } else {
            Glide.with(mActivity)
                .load(R.drawable.defaulthead)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
        }
        view?.findViewById<CircleImageView>(R.id.head)
        // Only an exact 0 shows the approved badge; null or any other value, for example 1, shows
        // qualification_no.
        if (bean.qualifications == null || bean.qualifications != 0) {
            getView()!!.findViewById<ImageView>(R.id.qualifications_ok)
                .setImageResource(R.drawable.qualification_no)
        } else {
            getView()!!.findViewById<ImageView>(R.id.qualifications_ok)
                .setImageResource(R.drawable.qualifications_ok)
        }
        // Same rule as above: auditStatus 0 gives certification_ok, while null or any non-zero
        // value gives the plain certification icon.
        if (bean.auditStatus == null || bean.auditStatus != 0) {
            getView()!!.findViewById<ImageView>(R.id.certification_ok)
                .setImageResource(R.drawable.certification)
        } else {
            getView()!!.findViewById<ImageView>(R.id.certification_ok)
                .setImageResource(R.drawable.certification_ok)
        }
    }

    override fun showExit() {
        // Called by the presenter; the exit dialog itself is built in ToastUtil.
        ToastUtil.showExitDialog(mActivity)
    }

    override fun onPause() {
        super.onPause()
        // Closes any loading indicator left open, for example by a pending logout, so it does not
        // stay up after the fragment leaves the foreground.
        LoadingDialogUtil.cancelProgressDialog()
    }
}
