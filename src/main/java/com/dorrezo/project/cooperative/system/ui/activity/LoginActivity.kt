/*
 * Login screen that checks for a forced app update, can log in again automatically from stored
 * credentials, and otherwise validates the typed account and password before logging in. Data
 * moves through the steps in order: login builds the request map, loadingTenant looks up tenants
 * first, and initLogin does the real login only once a tenant is settled. After a successful
 * login, loadingProject stores the project choice and opens MainActivity. When several tenants
 * exist, TenantActivity is shown, and its result puts the chosen userId in shared state before
 * login is called again. mTestAppCode and SPUtil hold the hardware code and user info that these
 * steps share.
 */
package com.dorrezo.project.cooperative.system.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.FunctionShowBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.TenantBean
import com.dorrezo.project.cooperative.system.bean.UpdateBean
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpLoginBean
import com.dorrezo.project.cooperative.system.contract.LoginCantract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.presenter.LoginPresenter
import com.dorrezo.project.cooperative.system.ui.activity.password.ForgetPwdActivity
import com.dorrezo.project.cooperative.system.utils.AES
import com.dorrezo.project.cooperative.system.utils.ConfigUtil
import com.dorrezo.project.cooperative.system.utils.DebugUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.PhoneUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.UpdateProgressDialog

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.HashMap

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Acts as both the MVP view for LoginPresenter and the owner of every network step of the login
 * flow.
 */
class LoginActivity : BaseActivity<LoginCantract.View, LoginPresenter>(), LoginCantract.View {

  /**
   * Views are injected by ButterKnife and stay null until binding; most code dereferences them
   * with !!, so any use before binding throws.
   */
  @BindView(R.id.userName)
  @JvmField var userName: AutoCompleteTextView? = null
  @BindView(R.id.password)
  @JvmField var password: EditText? = null
  @BindView(R.id.forgetPd)
  @JvmField var forgetPd: TextView? = null
  @BindView(R.id.cb_check)
  @JvmField var cbCheck: CheckBox? = null
  @BindView(R.id.rlAgreement)
  @JvmField var rlAgreement: RelativeLayout? = null
  @BindView(R.id.img)
  @JvmField var img: ImageView? = null

  @BindView(R.id.error)
  @JvmField var error: TextView? = null

  @BindView(R.id.rlHint)
  @JvmField var rlHint: RelativeLayout? = null

  @BindView(R.id.passwordHint)
  @JvmField var passwordHint: TextView? = null

  @BindView(R.id.nameHint)
  @JvmField var nameHint: TextView? = null

  @BindView(R.id.viewPd)
  @JvmField var viewPd: View? = null

  @BindView(R.id.userNameLine)
  @JvmField var userNameLine: View? = null

  @BindView(R.id.submit)
  @JvmField var submit: TextView? = null

  @BindView(R.id.hint)
  @JvmField var hint: TextView? = null


  private var isLogin: Boolean = false

  /**
   * Hardware code sent as appCode in test or debug mode in place of the real device id; it is
   * persisted under "test_app_code" and read back with "1" as the default.
   */
  private var mTestAppCode: String = "1"

  /**
   * Empty until TenantActivity returns a chosen user; login adds it to the request only when it is
   * non-empty.
   */
  private var userId: String = ""


  /**
   * Created only in the download listener's start(), so start() must run before the other listener
   * methods touch it.
   */
  lateinit var updateProgressDialog: UpdateProgressDialog

  /**
   * Only consulted by login in non-test builds; while it is null, the real device id is always
   * sent.
   */
  var debugUtil: DebugUtil? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarUtils.makeStatusBarTransparent(this)
  }

  override fun initPresenter(): LoginPresenter {
    return LoginPresenter(this)
  }

  override fun getContentViewId(): Int {
    return R.layout.activity_login
  }

  /**
   * The update check runs before any auto-login, because checkLogin is only reached from the
   * update request's callbacks.
   */
  override fun initView() {
    initListener()
    upDateApk()
  }

  private fun initListener() {
    val passwordListener = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      // Recomputes from both fields on every change, since one watcher is shared by both; e.g. a
      // password of only spaces counts as empty and keeps the pale background.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
     // trim { it <= ' ' } strips spaces and control characters from both ends, the same rule used
     // everywhere in this class before checking or sending input.
     var color=if (userName!!.text.toString().trim { it <= ' ' }.isNotEmpty() &&
         password!!.text.toString().trim { it <= ' ' }.isNotEmpty())
       R.drawable.circular_4_blue else  R.drawable.circular_4_wblue
        submit!!.setBackgroundResource(color)
      }

      override fun afterTextChanged(s: Editable) {

      }
    }
    userName!!.addTextChangedListener(passwordListener)
    password!!.addTextChangedListener(passwordListener)
  }


  override fun loginPasswordNext(bean: UserInfo) {
  }

  override fun loginPasswordError(msg: String) {
  }

  /**
   * R.id.error and R.id.hint are bound to this handler but have no when-branch, so taps on them
   * fall through the when without doing anything.
   */
  @OnClick(R.id.close, R.id.submit,R.id.forgetPd,R.id.img,R.id.rlAgreement,R.id.error,R.id.hint)
  fun onViewClicked(view: View) {
    when (view.id) {
      R.id.close -> {
        rlHint!!.visibility = View.GONE
      }
      R.id.submit -> {
        // The agreement checkbox is checked before field validation, so an unticked box blocks
        // submission even when the input is valid.
        if (!cbCheck!!.isChecked) {
          ToastUtil.toast(mAc, "请阅读并点击同意隐私协议")
          return
        }
        // Calling login without isLoding routes through the tenant lookup first, not straight to
        // the login request.
        if (check()) {
            val httpLoginBean = HttpLoginBean()
            httpLoginBean.password = password!!.text.toString().trim { it <= ' ' }
            httpLoginBean.username = userName!!.text.toString().trim { it <= ' ' }
            httpLoginBean.type = "1"
            httpLoginBean.setAppCode(PhoneUtils.generateUniqueDeviceId(this))
            login(httpLoginBean)
        }
      }
      R.id.forgetPd -> {
        startActivity(Intent(this, ForgetPwdActivity::class.java))
      }
      R.id.img -> {
        // Only test builds let the image open an editor for the hardware code; the saved value
        // then replaces the device id in later login requests.
        if (ConfigUtil.appIsTest()) {
          mTestAppCode = SPUtil.get(mAc, "test_app_code", "1") as String
          DialogShowUtils.showTextDialog(
            this,
            "修改-硬件码",
            "请输入修改的硬件码", object : DialogShowUtils.EditNumberClick {
              override fun onConfirm(data: String) {
                SPUtil.save(mAc, "test_app_code", data)
                mTestAppCode = data
              }

              override fun oncancel() {
              }
            }
          )
        }
      }
      R.id.rlAgreement -> {
        startActivity(Intent(this, AgreementActivity::class.java))
      }
    }
  }

  /**
   * Checks run in order and stop at the first failure: non-empty username, then exactly 11
   * characters after trimming (e.g. a 10-character entry is rejected), then non-empty password.
   */
  private fun check(): Boolean {
    if (userName!!.text.toString().trim { it <= ' ' }.isEmpty()) {
      ToastUtil.toast(this, "请输入用户名")
      return false
    }
    if (userName!!.text.toString().trim { it <= ' ' }.length != 11) {
      ToastUtil.toast(this, "请输入11位登录账号")
      return false
    }

    if (password!!.text.toString().trim { it <= ' ' }.isEmpty()) {
      ToastUtil.toast(this, "请输入密码")
      return false
    }
    return true
  }

  //获取apk地址 是否需要更新
  private fun upDateApk() {
    // OkHttp delivers callbacks on a background thread, so all UI work and checkLogin are posted
    // with runOnUiThread. Auto-login happens on a network failure, an unparseable body or a
    // non-forced update, but never while the update dialog is shown.
    val client = OkHttpClient()
    val request: Request = Request.Builder()
      .url("http://update.vendor.example/app-admin/api/version/app/version?systemType=Android&&versionCode=3.1.9").build()
    client.newCall(request).enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        // 打印错误类型
        e.printStackTrace()
        runOnUiThread { checkLogin() }
      }

      override fun onResponse(call: Call, response: Response) {
        // 正常的响应体解析
        val gson = Gson()
        // 得到具体的实体类
        val bean = try {
          // Any parse exception is turned into null, so a malformed response falls back to
          // auto-login the same way a failed request does.
          gson.fromJson(response.body?.string(), UpdateBean::class.java)
        } catch (e: Exception) {
          null
        }
        if (bean == null) {
          runOnUiThread { checkLogin() }
          return
        }
        runOnUiThread {
          Log.e("qs", "onResponse: " + request.url)
          if (bean.updateType) {
            DialogUtil.showUpDateDialog(
              this@LoginActivity, bean, "以后再说", "立即更新"
            ) {
              if (bean.appPath != null) {
                //设置相关的 Configuration.Manager
                val configuration = UpdateConfiguration()
                // Logging is on, and the install page opens once the download ends; the listener
                // mirrors download progress into updateProgressDialog.
                configuration.setEnableLog(true)
                  //下载完成后自动跳转安装页面
                  .setJumpInstallPage(true)
                  .setOnDownloadListener(object : OnDownloadListener{
                    override fun start() {
                      updateProgressDialog = UpdateProgressDialog(this@LoginActivity,bean);
                      updateProgressDialog.initDialog();
                    }

                    override fun downloading(max: Int, progress: Int) {
                      // Converting to double avoids integer division; e.g. progress 500000 of max
                      // 2000000 gives 0.25 × 100 = 25, while Int division would give 0.
                      val curr = progress.toDouble()
                      val total = max.toDouble()
                      val percent = curr / total * 100.0
                      updateProgressDialog.setProgress(percent.toInt());
                    }

                    // Done, cancel and error all close the progress dialog the same way, and only
                    // if it is still showing.
                    override fun done(apk: File?) {
                      if(updateProgressDialog.isShowing){
                        updateProgressDialog.colseDialog();
                      }
                    }

                    override fun cancel() {
                      if(updateProgressDialog.isShowing){
                        updateProgressDialog.colseDialog();
                      }
                    }

                    override fun error(e: Exception?) {
                      if(updateProgressDialog.isShowing){
                        updateProgressDialog.colseDialog();
                      }
                    }

                  })
                // The download manager is obtained per context and fetches appPath under a fixed
                // apk file name.
                DownloadManager.getInstance(mAc)
                  .setApkName("xiaoyuer.apk")
                  .setConfiguration(configuration)
                  .setApkUrl(bean.appPath)
                  .setSmallIcon(R.mipmap.ic_launcher)
                  .download()

              } else {
                showToast("未获取到下载路径")
              }

            }
          } else {
            checkLogin()
          }
        }
      }
    })
  }
  /**
   * Runs only when the activity was launched with isLogin true and a stored user exists. It reuses
   * the plaintext account and password that initLogin saved, fills the fields and ticks the
   * agreement box so a later manual submit passes the agreement check.
   */
  private fun checkLogin() {
    if (intent.getBooleanExtra("isLogin", false)) {
      if (SPUtil.getUserInfo() != null && SPUtil.getUserInfo().user != null) {
        val httpLoginBean = HttpLoginBean()
        httpLoginBean.password = SPUtil.getUserInfo().user.password
        httpLoginBean.username = SPUtil.getUserInfo().user.account
        httpLoginBean.type = "1"
        httpLoginBean.setAppCode(PhoneUtils.generateUniqueDeviceId(this))
        login(httpLoginBean)
        userName?.setText(httpLoginBean.getUsername().toString())
        password?.setText(httpLoginBean.getPassword().toString())
        cbCheck?.setChecked(true)
      }
    }
  }

  private fun showTest() {}

  /**
   * Runs after a successful login: it fetches the projects for the stored companyUserId, records
   * whether the user has exactly one project, saves the user info, sets the push alias and opens
   * MainActivity. A null list does nothing but dismiss the dialog on completion.
   */
  private fun loadingProject() {
    val map = HashMap<String, String>()
    val userId = SPUtil.getUserId()
    map["companyUserId"] = userId
    compositeDisposable
      .add(
        HttpMethod
          .getInstance()
          .myProjects(object : DisposableObserver<MyProjectBean>() {
            override fun onStart() {
              LoadingDialogUtil.showLoadingProgressDialog(this@LoginActivity)
            }

            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
              if (resourceBeanHttpResult.code == 200) {
                if (resourceBeanHttpResult.list != null) {
                  val userInfo = SPUtil.getUserInfo()
                  // With exactly one project, its id and name are stored; zero or several projects
                  // (e.g. 3) only set oneProject to false.
                  if (resourceBeanHttpResult.list?.size == 1) {
                    userInfo.setOneProject(true)
                    userInfo.setProjectId((resourceBeanHttpResult.list[0]).id)
                    userInfo.setProjectName((resourceBeanHttpResult.list[0]).projectName)
                  } else {
                    userInfo.setOneProject(false)
                  }
                  SPUtil.putObject("userinfo", userInfo)
                  // The JPush alias is the user id; the int argument is the sequence number that
                  // JPush passes back in its alias callback.
                  JPushInterface.setAlias(
                    applicationContext,
                    12,
                    "" + userInfo.user.id
                  )
                  // This activity's extras, such as isLogin and linkUrl, are forwarded to
                  // MainActivity before this screen finishes.
                  startActivity(Intent(this@LoginActivity,MainActivity::class.java).putExtras(intent))
                  finish()
                }
              } else {
                ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
              }
            }

            override fun onError(e: Throwable) {
              LoadingDialogUtil.cancelProgressDialog()
              ToastUtil.showHttpError(e, mAc)
            }

            override fun onComplete() {
              LoadingDialogUtil.cancelProgressDialog()
            }
          }, map)
      );
  }

  companion object {

    /**
     * Entry point used to open this screen; isLogin true triggers checkLogin's auto-login, and
     * linkUrl is forwarded to MainActivity after login.
     */
    @JvmStatic
    fun startActivity(activity: Context, isLogin: Boolean, linkUrl: String?) {
      val intent = Intent(activity, LoginActivity::class.java)
      intent.putExtra("isLogin", isLogin)
      intent.putExtra("linkUrl", linkUrl)
      activity.startActivity(intent)
    }
  }

  /**
   * Builds the form map: an AES-encrypted password (trimmed before and after encryption), appCode,
   * an optional userId, type and username. isLoding true goes to initLogin; null or false goes to
   * loadingTenant, which calls back here with true.
   */
  private fun login(httpLoginBean: HttpLoginBean,isLoding:Boolean?=null) {
    var httpHashMap = HashMap<String, String>()
    var password = httpLoginBean.getPassword()
    httpHashMap.put("password", AES.aesEncrypt(password.trim()).trim())
    // appCode choice: a test build sends the stored test code; a non-test build sends it only when
    // debugUtil reports debug; otherwise the bean's device id is sent.
    if (!ConfigUtil.appIsTest()) {
      if (debugUtil != null) {
        if (debugUtil!!.isDebug()) {
          mTestAppCode = SPUtil.get(mAc, "test_app_code", "1") as String
          httpHashMap.put(
            "appCode",
            mTestAppCode
          )
        } else {
          httpHashMap.put("appCode", httpLoginBean.getAppCode())
        }
      } else {
        httpHashMap.put("appCode", httpLoginBean.getAppCode())
      }
    } else {
      mTestAppCode = SPUtil.get(mAc, "test_app_code", "1") as String
      httpHashMap.put(
        "appCode",
        mTestAppCode
      )
    }
    if (!TextUtils.isEmpty(userId)) {
      httpHashMap.put("userId", userId)
    }
    httpHashMap.put("type", httpLoginBean.getType())
    httpHashMap.put("username", httpLoginBean.getUsername())

    if (isLoding==true){
      initLogin( httpLoginBean,httpHashMap)
    }else {
      loadingTenant( httpLoginBean,httpHashMap)
    }
  }

  /**
   * The loading dialog opened here stays up on success; loadingProject's own observer closes it on
   * completion.
   */
  private fun initLogin(httpLoginBean: HttpLoginBean,httpHashMap:HashMap<String, String>) {
    LoadingDialogUtil.showLoadingProgressDialog(this)
    compositeDisposable
      .add(
        HttpMethod
          .getInstance()
          .login(object : io.reactivex.observers.DisposableObserver<UserInfo>() {
            override fun onNext(resourceBeanHttpResult: UserInfo) {
              if (resourceBeanHttpResult.getCode() == 200) {
                // The site Retrofit is reset to the company's smartSiteUrl before anything else
                // uses it.
                SiteRetrofit.initRetrofit(resourceBeanHttpResult?.company?.smartSiteUrl)
                rlHint!!.visibility = View.GONE
                // The plaintext password and account are put back into the user info before
                // saving, because checkLogin reads them from there for auto-login.
                resourceBeanHttpResult.user.setPassword(httpLoginBean.getPassword())
                resourceBeanHttpResult.user.setAccount(httpLoginBean.getUsername())
                if (SPUtil.getUserInfo() != null) {
                  // Function toggles saved from an earlier login are carried over; a new or empty
                  // store gets the four defaults, with only the last one enabled.
                  if (SPUtil.getUserInfo().functionShowBeans != null && SPUtil.getUserInfo().functionShowBeans.size > 0) {
                    resourceBeanHttpResult.setFunctionShowBeans(SPUtil.getUserInfo().functionShowBeans)
                  } else {
                    var funBean1 = FunctionShowBean("隐患处理情况", false)
                    var funBean2 = FunctionShowBean("隐患top10", false)
                    var funBean3 = FunctionShowBean("质量安全巡查结果", false)
                    var funBean4 = FunctionShowBean("数据看板", true)
                    var listFunctionShowBean = mutableListOf<FunctionShowBean>()
                    listFunctionShowBean.add(funBean1)
                    listFunctionShowBean.add(funBean2)
                    listFunctionShowBean.add(funBean3)
                    listFunctionShowBean.add(funBean4)
                    resourceBeanHttpResult.setFunctionShowBeans(listFunctionShowBean)
                  }
                } else {
                  var funBean1 = FunctionShowBean("隐患处理情况", false)
                  var funBean2 = FunctionShowBean("隐患top10", false)
                  var funBean3 = FunctionShowBean("质量安全巡查结果", false)
                    var funBean4 = FunctionShowBean("数据看板", true)
                  var listFunctionShowBean = mutableListOf<FunctionShowBean>()
                  listFunctionShowBean.add(funBean1)
                  listFunctionShowBean.add(funBean2)
                  listFunctionShowBean.add(funBean3)
                  listFunctionShowBean.add(funBean4)
                  resourceBeanHttpResult.setFunctionShowBeans(listFunctionShowBean)
                }
                SPUtil.putObject("userinfo", resourceBeanHttpResult)
                SPUtil.putUrlToken(
                  this@LoginActivity,
                  resourceBeanHttpResult.accessToken
                )
                loadingProject()
              } else {
                // A rejected login drops the stored user info, so a later auto-login attempt has
                // nothing to reuse.
                SPUtil.remove(this@LoginActivity, "userinfo")
                rlHint!!.visibility = View.VISIBLE
                error!!.setText("" + resourceBeanHttpResult.msg)
                LoadingDialogUtil.cancelProgressDialog()
              }
            }

            override fun onError(e: Throwable) {
              ToastUtil.showHttpError(
                e,
                mAc
              )
              LoadingDialogUtil.cancelProgressDialog()
              // A transport error wipes all SPUtil preferences, not just the user info.
              SPUtil.clear()
            }

            override fun onComplete() {}
          }, httpHashMap)
      );
  }

  /**
   * appCode and type are removed because the tenant request sends only username, password and any
   * userId. The map is safe to change here because login builds a new one on each call.
   */
  private fun loadingTenant(httpLoginBean: HttpLoginBean,httpHashMap:HashMap<String, String>) {
    httpHashMap.remove("appCode")
    httpHashMap.remove("type")
    compositeDisposable
      .add(
        HttpMethod
          .getInstance()
          .getTenant(object : DisposableObserver<TenantBean>() {
            override fun onStart() {
              LoadingDialogUtil.showLoadingProgressDialog(this@LoginActivity)
            }

            override fun onNext(resourceBeanHttpResult: TenantBean) {
              LoadingDialogUtil.cancelProgressDialog()
              if (resourceBeanHttpResult.code?.toInt() == 200) {
                // More than one tenant hands the choice to TenantActivity with request code 2000.
                // Otherwise the first tenant's state and id are saved if one exists, and login
                // proceeds even with zero tenants.
                if (resourceBeanHttpResult.data.size > 1) {
                  // Passing the list as a Serializable extra requires its runtime list class to be
                  // serializable.
                  startActivityForResult(Intent(mAc, TenantActivity::class.java).putExtra("bean", resourceBeanHttpResult.data as Serializable), 2000)
                }else{
                  resourceBeanHttpResult.data.firstOrNull()?.apply {
                    SPUtil.putTenantState(mAc, state.toInt())
                    SPUtil.putTenantId(mAc, acTenantId)
                  }
                  login( httpLoginBean,true)
                }

              } else {
                ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
              }
            }

            override fun onError(e: Throwable) {
              LoadingDialogUtil.cancelProgressDialog()
              ToastUtil.showHttpError(e, mAc)
            }

            override fun onComplete() {
              LoadingDialogUtil.cancelProgressDialog()
            }
          }, httpHashMap)
      );
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a RESULT_OK reply to request 2000 continues; cancelling TenantActivity leaves the user
    // on this screen to submit again.
    if ( requestCode == 2000&&resultCode== Activity.RESULT_OK){
      // toString() on a missing extra yields "null", which the next line maps back to an empty
      // string so login omits userId.
      userId=data?.getStringExtra("userId").toString()
      if (userId=="null") userId=""
          // The request is rebuilt from the current field text and sent with isLoding true,
          // skipping a second tenant lookup.
          var httpLoginBean =HttpLoginBean()
        var password = this.password!!.text.toString().trim { it <= ' ' }
        httpLoginBean.password=password
        var username = userName!!.text.toString().trim { it <= ' ' }
        httpLoginBean.username=username
        httpLoginBean.type = "1"
        httpLoginBean.setAppCode(PhoneUtils.generateUniqueDeviceId(this))
      login( httpLoginBean,true)
    }
  }
}
