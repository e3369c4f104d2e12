/*
 * Shows the signed-in user's profile from a MineInfoBean passed in by the caller, and offers links
 * to related screens and to account cancellation. onCreate reads the bean, wires the click
 * handlers, then fills in the avatar, name, company and two status labels. Cancelling the account
 * goes through a confirmation dialog and then a server request in unregister. On success, local
 * data is cleared and the login screen opens, and compositeDisposable ties that request to this
 * screen's lifetime.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.mine.MineInfoBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.ui.activity.AgreementActivity
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationAddActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

//个人资料
class MineInfoActivity : TitleActivity() {
    /**
     * Starts as an empty bean but is replaced in onCreate before any view reads it.
     */
    var mineInfoBean = MineInfoBean()
    /**
     * Created in onCreate and cleared in onDestroy, so the unregister request is disposed of when
     * the screen is destroyed.
     */
    var compositeDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
        setContentView(R.layout.activity_mine_info)
        setTitle("个人信息")
        showBackwardViewIco(R.drawable.back)
        // The cast throws if the caller did not put a MineInfoBean under "bean", so every caller
        // must supply one.
        mineInfoBean = intent.getSerializableExtra("bean") as MineInfoBean
        initListener()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; any request still in flight is disposed of, so its callbacks
        // do not run against the finished screen.
        compositeDisposable?.clear()
    }

    private fun initView() {
        // A null url shows the bundled default avatar; otherwise the stored value is passed
        // through FileUtils.parseImage before loading.
        if (mineInfoBean!!.url != null) {
            Glide.with(this)
                .load(FileUtils.parseImage(mineInfoBean.url))
                .into(findViewById<CircleImageView>(R.id.headImg))
        } else {
            Glide.with(this)
                .load(R.drawable.defaulthead)
                .into(findViewById<CircleImageView>(R.id.headImg))
        }
        findViewById<TextView>(R.id.name).text = mineInfoBean.userName
        findViewById<TextView>(R.id.company).text = mineInfoBean.companyName
        // Only a value of exactly 0 counts as met and turns the label green. Null or any other
        // number, such as 1, keeps the unmet text in the default color.
        if (mineInfoBean!!.qualifications == null || mineInfoBean!!.qualifications != 0) {
            findViewById<TextView>(R.id.qualification)?.text = "未满足"
        } else {
            findViewById<TextView>(R.id.qualification)?.text =
                "以满足"
            findViewById<TextView>(R.id.qualification)?.setTextColor(
                resources.getColor(R.color.color_00C481)
            )
        }
        // Same rule for auditStatus: 0 shows certified in green, and anything else, null included,
        // shows not certified.
        if (mineInfoBean!!.auditStatus == null || mineInfoBean!!.auditStatus != 0) {
            findViewById<TextView>(R.id.certification)?.text = "未认证"
        } else {
            findViewById<TextView>(R.id.certification)?.text = "已认证"
            findViewById<TextView>(R.id.certification)?.setTextColor(
                resources.getColor(R.color.color_00C481)
            )
        }
    }

    private fun initListener() {
        //我的资质
        findViewById<LinearLayout>(R.id.myQualification).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener

            startActivity(Intent(this, MyQualificationsActivity::class.java))
        }
        //我的认证
        findViewById<LinearLayout>(R.id.myCertification).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            startActivity(Intent(this, CertificationAddActivity::class.java))
        }
        //注销
        findViewById<TextView>(R.id.unregister_textView).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            val submitView =
                LayoutInflater.from(this).inflate(R.layout.dialog_submit, null)

            val cancel = submitView.findViewById<TextView>(R.id.cancel)
            val sure = submitView.findViewById<TextView>(R.id.sure)
            val content = submitView.findViewById<TextView>(R.id.content)
            content.text = "确认注销账号?该操作将不可恢复"

            // The confirm button does not close the dialog itself. Once the server answers,
            // unregister's callbacks dismiss it together with the loading indicator.
            sure.setOnClickListener {
                LoadingDialogUtil.showLoadingProgressDialog(this)
                unregister()
            }

            cancel.setOnClickListener {
                DialogUtil.dismissDialog()
            }

            DialogUtil.customViews(this, submitView, 0.90)
        }


        //隐私协议
        findViewById<TextView>(R.id.private_agreement_textView).setOnClickListener {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
    }

    //注销账号
    private fun unregister() {
        compositeDisposable?.add(
            HttpMethod.getInstance().unregister(object : DisposableObserver<Any>() {
                // On failure both dialogs close and a short message is shown, and the stored
                // session stays as it is.
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    DialogUtil.dismissDialog()
                    Toast.makeText(this@MineInfoActivity, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }

                // Reached only after a successful onNext. On failure, onError closes the indicator
                // instead, so every outcome closes it.
                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                // All local cleanup happens here, after both dialogs close and before
                // LoginActivity is started. This path is only taken when the server reports
                // success.
                override fun onNext(response: Any) {
                    LoadingDialogUtil.cancelProgressDialog()
                    DialogUtil.dismissDialog()
                    SPUtil.clear()
                    // Removes this device's push alias through JPush, so the cancelled account's
                    // alias is no longer bound to it.
                    JPushInterface.deleteAlias(this@MineInfoActivity, 12)
                    MyApplication.getInstance().exitActivity()
                    startActivity(Intent(this@MineInfoActivity, LoginActivity::class.java))
                }
            })
        )
    }
}
