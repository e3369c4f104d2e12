/*
 * Shows a paged message list filtered by the type string passed in at creation and by a selected
 * module. Each resume fetches the module list, puts a synthetic "全部" entry with summed counts in
 * front, and re-selects the previous module or the first one; selecting a module loads page 0 of
 * the messages. Pull-to-refresh restarts at page 0, load-more asks for the next page, and a failed
 * request steps the page back. A MessageChangedEvent reloads the modules and then the list.
 * Tapping a message opens one of several screens, chosen by its fields.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MessageBean
import com.dorrezo.project.cooperative.system.bean.MessageModuleBean
import com.dorrezo.project.cooperative.system.bean.ResultBean
import com.dorrezo.project.cooperative.system.bean.event.MessageChangedEvent
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity
import com.dorrezo.project.cooperative.system.ui.activity.message.MessageDetailActivity
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingUrlActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import io.reactivex.observers.DisposableObserver
import java.net.URLEncoder
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListFragmentV2 :
    BaseFragment<BaseView, SimplePresenter>() {
    /**
     * Read from the "Type" argument; it picks the type/state query values and which count the
     * module badge shows.
     */
    private var type: String? = null

    private val adapter = MessageAdapter()

    private val moduleAdapter = MessageModuleAdapter()

    /**
     * Currently selected module. While it is null, loadingData clears the list instead of sending
     * a request.
     */
    private var moduleBean: MessageModuleBean?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key gives "", and absent arguments leave type null; either way no branch
            // of the when in loadingData matches, so no type or state is sent.
            type = requireArguments().getString("Type", "")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.messageRecyclerView).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        initListener()
        requireView().findViewById<RecyclerView>(R.id.recycler_quick).adapter=moduleAdapter

        // When type is "待阅", the item is marked read both locally and on the server before
        // navigating. The local state change hides its unread dot, because the dot shows only for
        // "未查阅".
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (type == "待阅") {
                readMessage(item.id.toString())
                item.state = "已查阅"
                adapter.notifyItemChanged(position)
            }
            // The first matching rule wins: an h5 source with a URL opens a web page with the
            // token appended, a handleUrl classify opens the pricing screen, the RYGL-WDKQ extra
            // opens attendance, and anything else opens the detail screen.
            if(TextUtils.equals(item.sourceType,"h5") && !TextUtils.isEmpty(item.url)) {
                WebActivity.start(requireActivity(),fillUrl(item.url),item.title,"",true)
            }else if ("handleUrl" == item.classify && !TextUtils.isEmpty(item.url)) {
                val url=item.url
                PricingUrlActivity.start(requireActivity(), url,"http://app.example/#/audit","消息详情")
            } else if(TextUtils.equals(item.extras,"RYGL-WDKQ")){
               startActivity(Intent(holdingActivity, KaoqinActivity::class.java))
            } else {
                MessageDetailActivity.startActivityForResult(holdingActivity as Activity?, item,REQUESTCODE)
            }
        }
        // Switching module restarts at page 0, so the response replaces the list rather than
        // appending to it.
        moduleAdapter.setOnItemClickListener { adapter, view, position ->
           changeModuleBean(moduleAdapter.getItem(position))
        }
    }

    /**
     * Appends the URL-encoded token with ? or &, depending on whether a query already exists. For
     * example, "a/b" becomes "a/b?token=T" and "a/b?x=1" becomes "a/b?x=1&token=T"; a null or
     * empty url gives "".
     */
    private fun fillUrl(url:String?):String{
        if(url.isNullOrEmpty()){
            return ""
        }
        val token=URLEncoder.encode(SPUtil.getUrlToken(MyApplication.getInstance()),"UTF-8")
        return if(url.contains("?")){
            "$url&token=${token}"
        }else{
            "$url?token=${token}"
        }
    }

    /**
     * Refresh clears the list and requests page 0. Load-more only increments pageNum, and
     * loadingData appends whenever pageNum is not 0.
     */
    private fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            pageNum = 0
            adapter.setList(emptyList())
            loadingData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadmoreListener {
            pageNum++
            loadingData()
        }
        // Registered here, from onViewCreated, and unregistered in onDestroyView, so events reach
        // only a fragment that has a view.
        EventBus.getDefault().register(this)
    }

    private fun changeModuleBean(bean: MessageModuleBean?){
          moduleBean=bean
          pageNum=0
          loadingData()
    }

    /**
     * Shows the loading dialog; on success, control passes through changeModuleBean into
     * loadingData, which cancels the dialog again.
     */
    private fun loadModule(){
        LoadingDialogUtil.showLoadingProgressDialog(holdingActivity as Activity?)
        compositeDisposable.add(
            HttpMethod.getInstance().getMessageModule(object : DisposableObserver<HttpResult<List<MessageModuleBean>>>(){
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, context)
                }

                override fun onComplete() {

                }

                override fun onNext(t: HttpResult<List<MessageModuleBean>>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if(t.code=="200"){
                        val list=ArrayList<MessageModuleBean>()
                        // Null counts count as 0. For example, toRead values of 3, null and 2 give
                        // 5; a null data list gives 0.
                        val read=t.data?.sumOf { it.toRead?:0 }?:0
                        val undo=t.data?.sumOf { it.toDo?:0 }?:0
                        // The synthetic entry has a null id, so loadingData sends no modelId and
                        // the query covers all modules.
                        list.add(MessageModuleBean(null,"全部","",undo,read))
                        list.addAll(t.data?: emptyList())
                        moduleAdapter.setList(list)
                        // Keeps the earlier selection across reloads; on first load it picks the
                        // synthetic entry, which is always present, so bean is never null here.
                        val bean=moduleBean?:list.firstOrNull()
                        changeModuleBean(bean)
                    }else if(t.code=="401"){
                        ToastUtil.showExitDialog(context)
                    }else{
                        ToastUtil.toast(context,t.code+t.msg)
                    }
                }

            }, emptyMap<String, String>())
        )
    }

    /**
     * With no module selected, both refresh indicators and the dialog must still be stopped, or
     * they would keep spinning.
     */
    private fun loadingData() {
        if(moduleBean==null){
            adapter.setList(emptyList())
            requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        LoadingDialogUtil.showLoadingProgressDialog(holdingActivity as Activity?)
        val map = HashMap<String, Any>()
        // Pages count from 0 and hold 20 items each.
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        // Only set for a module with an id, so the "全部" entry is not filtered by module.
        moduleBean?.id?.let {
            map["modelId"]=it.toString()
        }
        // Each known type maps to a fixed type/state pair; an unknown type sends neither field.
        when (type) {
            "全部" -> {
                map["type"] = 0
                map["state"] = 0
            }
            "已办" -> {
                map["type"] = 4
                map["state"] = 2
            }
            "待办" -> {
                map["type"] = 2
                map["state"] = 1
            }
            "已阅" -> {
                map["type"] = 3
                map["state"] = 2
            }
            "待阅" -> {
                map["type"] = 1
                map["state"] = 1
            }
        }
        compositeDisposable.add(
            HttpMethod.getInstance().messageList(object : DisposableObserver<MessageBean>() {
                override fun onError(e: Throwable) {
                    // Stepping back means the next load-more asks for the failed page again; a
                    // failure at page 0 stays at 0.
                    if (pageNum > 0) pageNum--
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, context)
                }

                override fun onComplete() {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: MessageBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult.code == 200) {
                        // Page 0 replaces the list and later pages append; non-200 codes leave the
                        // list as it was.
                        if (pageNum == 0) {
                            adapter.setList(resourceBeanHttpResult.data.datas)
                        } else {
                            adapter.addData(resourceBeanHttpResult.data.datas)
                        }
                        requireView().findViewById<LoadingLayout>(R.id.loading).status = LoadingLayout.Success
                    } else if (resourceBeanHttpResult.code == 401) {
                        ToastUtil.showExitDialog(context)
                    } else {
                        ToastUtil.toast(
                            context,
                            resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg
                        )
                    }
                }
            }, map)
        )
    }


    /**
     * The response is ignored; the item was already marked read locally by the click handler.
     */
    private fun readMessage(messageId: String) {
        compositeDisposable.add(
            HttpMethod.getInstance().readMessageApp(object : DisposableObserver<ResultBean>() {
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onNext(t: ResultBean) {

                }

            }, mapOf("messageId" to messageId))
        )
    }

    /**
     * Runs each time the fragment becomes visible again, including on return from the detail
     * screen, so counts and the list are refetched from page 0.
     */
    override fun onResume() {
        super.onResume()
        pageNum=0
        adapter.setList(emptyList())
        loadModule()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list_v2
    }

    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class MessageModuleAdapter:BaseQuickAdapter<MessageModuleBean,BaseViewHolder>(R.layout.list_item_work_function_item3){
      /**
       * Icon per module name; a name not listed loads null, and Glide then shows the empty
       * drawable.
       */
      val iconMap=hashMapOf(
          "全部" to R.mipmap.message_all,
          "质安管理" to R.mipmap.zagl,
          "人员管理" to R.mipmap.rygl,
          "进度管理" to R.mipmap.jdgl,
          "成本管理" to R.mipmap.cbgl,
          "成果资料" to R.mipmap.cgzl,
          "协作管理" to R.mipmap.xmxz)

        override fun convert(holder: BaseViewHolder, item: MessageModuleBean) {
            // Only "待办" and "待阅" show a badge. The count comes from the matching field, is hidden
            // when 0, and is capped for display, so 150 shows as "99".
            val number=when(type){
               "待办"->{
                   item.toDo?:0
               }
               "待阅"->{
                   item.toRead?:0
               }
               else ->0
            }
            holder.setText(R.id.functionName,item.model).setVisible(R.id.number,number>0)
            val imageView=holder.getView<ImageView>(R.id.functionIcon)
            holder.setText(R.id.number,min(99,number).toString())
            val requestOptions= RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)
            Glide.with(imageView).load(iconMap[item.model]).apply(requestOptions).into(imageView)
        }
    }

    inner class MessageAdapter :
        BaseQuickAdapter<MessageBean.DataBean.DatasBean, BaseViewHolder>(
            R.layout.list_item_message2
        ) {
        /**
         * createTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy年MM月dd日 HH:mm"; the
         * unread dot shows only when state is "未查阅".
         */
        override fun convert(
            holder: BaseViewHolder, item: MessageBean.DataBean.DatasBean
        ) {
            holder.setText(R.id.title, item.title
            ).setText(R.id.content, item.context
            ).setText(R.id.time, com.dorrezo.project.cooperative.system.utils.DateUtil.formatDate(
                com.dorrezo.project.cooperative.system.utils.DateUtil.string2Date(item.createTime, "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月dd日 HH:mm")).setVisible(R.id.msgStatus, "未查阅" == item.state)
        }
    }

    private val REQUESTCODE = 1004

    /**
     * Delivered on the main thread. Reloading the modules re-selects the current one, which
     * replaces the list with a fresh page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageChanged(e: MessageChangedEvent) {
        loadModule()
    }

    companion object {
        /**
         * Stores s under "Type", the key that onCreate reads back.
         */
        fun newInstance(s: String?): MessageListFragmentV2 {
            val fragment = MessageListFragmentV2()
            val bundle = Bundle()
            bundle.putString("Type", s)
            fragment.arguments = bundle
            return fragment
        }
    }
}
