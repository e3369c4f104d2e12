/*
 * Gets an access token and uses it to open web pages. requestTokenURL asks the server for the
 * token service address under the saved tenant id. requestToken then posts an encrypted signature
 * to that address and starts WebActivity with the token, tenant id, business id, extra and cookie
 * in the query string. requestTokenURLLeadBord does the same for the leader board inside a
 * StatisticFragment. On its first pass, with an empty appCode, it goes through requestTokenleader,
 * whose result calls requestTokenURLLeadBord again with appCode LDKB to load the page. Both token
 * requests switch the HttpMethod base URL to the token service and set HttpMethod.BASE_URL back in
 * each callback.
 */
package com.dorrezo.project.cooperative.system.utils

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.just.agentweb.AgentWeb
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.TokenBean
import com.dorrezo.project.cooperative.system.bean.TokenDataBean
import com.dorrezo.project.cooperative.system.bean.TokenReturnBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.TokenUrlBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity
import com.dorrezo.project.cooperative.system.ui.fragment.StatisticFragment
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object GetToken {
    /**
     * These beans are shared by every call and overwritten field by field. requestTokenURL starts
     * from a new TokenUrlBean, so it sends no appCode.
     */
    var tokenUrlBean: TokenUrlBean = TokenUrlBean()
    var tokenBean: TokenBean = TokenBean()
    var tokenDataBean: TokenDataBean = TokenDataBean()

    /**
     * Stops with a toast when nonNativeAddr is null or empty, before any dialog or request.
     * Otherwise the loading dialog stays up until the address request answers.
     */
    fun requestTokenURL(
        id: String,
        nonNativeAddr: String?,
        name: String?,
        activity: Activity,
        extra: String,
    ) {
        if (nonNativeAddr.isNullOrEmpty()) {
            ToastUtil.toast(activity, "暂无访问内容")
            return
        }
        LoadingDialogUtil.showLoadingProgressDialog(activity)
        tokenUrlBean = TokenUrlBean()
        tokenUrlBean.tenantId = SPUtil.getTenantId(MyApplication.getInstance())

        HttpMethod.getInstance().requestTokenURL(MySubscriber(object : SubscriberOnNextListener<List<TokenUrlBean>> {
            override fun onNext(bean: List<TokenUrlBean>?) {
                LoadingDialogUtil.cancelProgressDialog()
                // Only the apiAddr of the first list entry is used. A null or empty list or
                // address ends the flow silently once the dialog is closed.
                val token = bean?.firstOrNull()?.apiAddr
                if (!token.isNullOrEmpty()) {
                    requestToken(id, token, nonNativeAddr, name, activity, extra)
                }
            }

            override fun onError(Code: String, Msg: String) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(activity, Msg)
            }
        }, activity), tokenUrlBean)
    }

    /**
     * Decides what the leader board shows. tokenBean is the token from an earlier
     * requestTokenleader call and is null on the first pass.
     */
    fun requestTokenURLLeadBord(
        relativeLayout: RelativeLayout,
        agentWeb: AgentWeb,
        activity: Activity,
        appCode: String,
        statisticFragment: StatisticFragment,
        tokenBean: TokenReturnBean?,
    ) {
        LoadingDialogUtil.showLoadingProgressDialog(activity)
        // Unlike requestTokenURL, this reuses the shared bean, so only tenantId and appCode are
        // replaced here.
        tokenUrlBean.tenantId = SPUtil.getTenantId(MyApplication.getInstance())
        tokenUrlBean.appCode = appCode

        HttpMethod.getInstance().requestTokenURL(MySubscriber(object : SubscriberOnNextListener<List<TokenUrlBean>> {
            override fun onNext(bean: List<TokenUrlBean>?) {
                LoadingDialogUtil.cancelProgressDialog()
                val userInfo = SPUtil.getUserInfo()
                val appBoardAuth = userInfo.getAppBoardAuth()
                // Number of boards the user is permitted to view
                var permissionCount = 0
                // Only the first board authorisation entry is counted. With no entry or no
                // children, the count stays 0 and both branches below show the empty page.
                val firstOrNull = appBoardAuth.firstOrNull()
                firstOrNull?.children?.forEach {
                    if (it.isPermission == 1) {
                        permissionCount++
                    }
                }
                var apiAddr: String? = null
                if (!bean.isNullOrEmpty()) {
                    apiAddr = bean[0]?.apiAddr
                }
                if (!apiAddr.isNullOrEmpty()) {
                    if (permissionCount < 1) {
                        statisticFragment.showEmptyPage("暂无查看权限")
                        return
                    } else {
                        // An empty appCode marks the first pass. requestTokenleader fetches a
                        // token and comes back here with LDKB, which takes the else branch, so the
                        // round trip happens once.
                        if (appCode.isEmpty()) {
                            requestTokenleader(relativeLayout, agentWeb, apiAddr, activity, statisticFragment)
                        } else {
                            val token = URLEncoder.encode(tokenBean?.accessToken ?: "", "utf-8")
                            val cookie = URLEncoder.encode(SPUtil.getCookie(), "utf-8")
                            // With a null tokenBean or an empty token, nothing is loaded and
                            // relativeLayout stays visible.
                            if (!tokenBean?.accessToken.isNullOrEmpty()) {
                                MyLog.i("访问地址：" + relativeLayout.id + "--" + apiAddr)
                                relativeLayout.visibility = View.GONE
                                // The token and cookie are URL-encoded, so an accessToken of a b
                                // is sent as token=a+b, because URLEncoder turns spaces into plus
                                // signs.
                                agentWeb.urlLoader?.loadUrl(
                                    "$apiAddr?token=$token&tenantId=${
                                        SPUtil.getTenantId(
                                            MyApplication.getInstance()
                                        )
                                    }&ck=${cookie}"
                                )
                            }
                        }
                    }
                } else {
                    // Without a service address, permitted users still get the fallback leaderView
                    // page below.
                    if (permissionCount < 1) {
                        statisticFragment.showEmptyPage("暂无查看权限")
                        return
                    } else {
                        var leaderUrl = ""
                        val tenantId = SPUtil.getTenantId(MyApplication.getInstance())
                        // A null or empty tenant id gives the bare #/leaderView route. Otherwise
                        // the tenant id is added as a query on that route.
                        leaderUrl = if (tenantId.isNullOrEmpty()) {
                            "${UrlConfig.getStatisticUrl()}#/leaderView"
                        } else {
                            "${UrlConfig.getStatisticUrl()}#/leaderView?tenantId=${
                                SPUtil.getTenantId(
                                    MyApplication.getInstance()
                                )
                            }"
                        }
                        Log.e("TAG", "leaderUrl:$leaderUrl")
                        // Loads into the fragment's own agentWeb, not the agentWeb parameter.
                        statisticFragment.agentWeb.urlLoader.loadUrl(leaderUrl)
                    }
                }
            }

            override fun onError(Code: String, Msg: String) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(activity, Msg)
            }
        }, activity), tokenUrlBean)
    }

    /**
     * Signs the account data and posts it to the token service found at url. On success, scope is
     * URL-encoded into the extra parameter of the page that opens.
     */
    private fun requestToken(
        businessId: String,
        url: String,
        nonNativeAddr: String?,
        title: String?,
        activity: Activity,
        scope: String,
    ) {
        tokenDataBean.tenantId = SPUtil.getTenantId(activity)
        tokenDataBean.expiredIn = System.currentTimeMillis().toString() + "6000"
        tokenDataBean.redirectUrl = "/"
        tokenDataBean.accountName = SPUtil.getUserInfo().user.tel
        // The signature text joins the four fields in a fixed order. The server receives only the
        // output of ZxAES.encrypt, not this plain text.
        val formatSignature =
            "accountName=${tokenDataBean.accountName}" +
                "&tenantId=${tokenDataBean.tenantId}" +
                "&redirectUrl=${tokenDataBean.redirectUrl}" +
                "&expiredIn=${tokenDataBean.expiredIn}"
        MyLog.i("加密字符串：" + formatSignature.toString())
        tokenDataBean.signature = ZxAES.encrypt(formatSignature)
        // tokenBean now carries the signed data and is the body of the token request below.
        tokenBean.Setdata(tokenDataBean)

        val httpMethod = HttpMethod.getInstance()
        // Element 0 becomes the base URL and element 1 the request path; with fewer than two
        // elements no request is made.
        val urlList = HttpUrlUtil.geturl(url)
        if (urlList.size < 2) return

        // The base URL is switched before the request, and each callback switches it back to
        // HttpMethod.BASE_URL.
        httpMethod.changeBaseUrl(urlList[0])

        httpMethod.requestToken(MySubscriber(object : SubscriberOnNextListener<TokenReturnBean> {
            override fun onNext(bean: TokenReturnBean?) {
                httpMethod.changeBaseUrl(HttpMethod.BASE_URL)
                val token = URLEncoder.encode(bean?.accessToken ?: "", "utf-8")
                val cookie = URLEncoder.encode(SPUtil.getCookie(), "utf-8")
                // An empty token opens nothing. The loading dialog was already closed in
                // requestTokenURL.
                if (!bean?.accessToken.isNullOrEmpty()) {
                    WebActivity.start(
                        activity,
                        nonNativeAddr + "?token=${token}&tenantId=${
                            SPUtil.getTenantId(
                                MyApplication.getInstance()
                            )
                        }&id=$businessId&extra=${URLEncoder.encode(scope, "utf-8")}&ck=${cookie}",
                        title,
                        bean?.accessToken
                    )
                }
            }

            // The error path restores the base URL and closes the dialog before showing the
            // message.
            override fun onError(Code: String, Msg: String) {
                httpMethod.changeBaseUrl(HttpMethod.BASE_URL)
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(activity, Msg)
            }
        }, activity), urlList[1], tokenBean)
    }

    /**
     * Signs the account data the same way as requestToken. The returned token goes back into
     * requestTokenURLLeadBord instead of opening a page.
     */
    private fun requestTokenleader(
        title: RelativeLayout,
        mAgentWeb: AgentWeb,
        url: String,
        activity: Activity,
        fragment: StatisticFragment,
    ) {
        tokenDataBean.tenantId = SPUtil.getTenantId(activity)
        tokenDataBean.expiredIn = System.currentTimeMillis().toString() + "6000"
        tokenDataBean.redirectUrl = "/"
        tokenDataBean.accountName = SPUtil.getUserInfo().user.tel
        val formatSignature =
            "accountName=${tokenDataBean.accountName}" +
                "&tenantId=${tokenDataBean.tenantId}" +
                "&redirectUrl=${tokenDataBean.redirectUrl}" +
                "&expiredIn=${tokenDataBean.expiredIn}"
        MyLog.i("加密字符串：" + formatSignature.toString())
        tokenDataBean.signature = ZxAES.encrypt(formatSignature)
        tokenBean.Setdata(tokenDataBean)

        val httpMethod = HttpMethod.getInstance()
        val urlList = HttpUrlUtil.geturl(url)

        val urlCount = urlList.size
        var s1 = ""
        // With fewer than two parts, the token request goes to an empty path.
        s1 = if (urlCount < 2) {
            ""
        } else {
            urlList[1]
        }

        httpMethod.changeBaseUrl(urlList[0])

        httpMethod.requestToken(MySubscriber(object : SubscriberOnNextListener<TokenReturnBean> {
            override fun onNext(bean: TokenReturnBean?) {
                httpMethod.changeBaseUrl(HttpMethod.BASE_URL)
                if (bean != null) {
                    // LDKB makes appCode non-empty, so the next pass loads the page instead of
                    // coming back here.
                    requestTokenURLLeadBord(title, mAgentWeb, activity, "LDKB", fragment, bean)
                }
            }

            override fun onError(Code: String, Msg: String) {
                httpMethod.changeBaseUrl(HttpMethod.BASE_URL)
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(activity, Msg)
            }
        }, activity), s1, tokenBean)
    }

    /**
     * Appends the saved URL token as a query parameter, encoded with UTF-8. For example, a?b=1
     * becomes a?b=1&token=… and a becomes a?token=…. A null or empty url gives an empty string.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun fillUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        var token = SPUtil.getUrlToken(MyApplication.getInstance())
        token = URLEncoder.encode(token, "UTF-8")
        return if (url.contains("?")) {
            "$url&token=$token"
        } else {
            "$url?token=$token"
        }
    }

}
