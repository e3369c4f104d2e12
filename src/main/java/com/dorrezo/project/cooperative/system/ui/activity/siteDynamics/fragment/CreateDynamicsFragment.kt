package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ProjectSiteAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.SiteDynamicsListContract
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.SiteDynamicsListPresenter
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.ApprovalDynamicsActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.DynamicsFliterActivity
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_create_dynamics.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CreateDynamicsFragment.newInstance] factory method to
 * create an instance of this fragment.
 * 待处理
 */
class CreateDynamicsFragment : BaseFragment<SiteDynamicsListContract.View, SiteDynamicsListPresenter>(),
    SiteDynamicsListContract.View {
    private var param1: String? = null
    private var param2: String? = null
    private var mPage = 0
    private var startTime=""
    private var endTime=""
    private var type=""
    private var adapter=ProjectSiteAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_dynamics
    }

    override fun initPresenter(): SiteDynamicsListPresenter {
        return SiteDynamicsListPresenter()
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {
        initAdapter()
        initLisenter()
        initData()
    }

    private fun initAdapter() {
        adapter.mySiteStatus=0
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            startActivityForResult(Intent(activity,ApprovalDynamicsActivity::class.java)
                .putExtra("beanId",bean.id)
                .putExtra("intoType",1),1009)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter=adapter
    }


    private fun initData() {

        val map = HashMap<String,String?>()
        map["projectId"] = SPUtil.getProjectId()
        map["approveStatus"] = "0"
        map["myExamine"] = "0"
        if (search.text.toString().isNotEmpty()){
            map["userName"] = search.text.toString()
        }
        if (!TextUtils.isEmpty(type)){
            map["type"]=type
        }
        if (!TextUtils.isEmpty(startTime)){
            map["startTime"]=startTime
        }
        if (!TextUtils.isEmpty(endTime)){
            map["endTime"]=endTime
        }
        map["pageSize"] = "15"
        map["pageNum"] = mPage.toString()
        presenter.getSiteDynamicsList(map)
    }

    private fun initLisenter() {
        filter.setOnClickListener {
            startActivityForResult(Intent(mActivity,DynamicsFliterActivity::class.java),33)
        }
        smart.setOnRefreshLoadmoreListener(object :OnRefreshLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                mPage++
                initData()
            }
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                search.setText("")
                getInitData()
            }
        })
        textScreen.setOnClickListener {
            rlSearch.visibility=View.VISIBLE
            textScreen.visibility=View.INVISIBLE
        }
        cancel.setOnClickListener {
            rlSearch.visibility=View.INVISIBLE
            textScreen.visibility=View.VISIBLE
        }
        search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MyUtils.hideKeyboard(search)
                    mPage=0
                    initData()
                    adapter?.data?.clear()
                    adapter?.notifyDataSetChanged()
                    true
                } else {
                    false
                }
            }
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CreateDynamicsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CreateDynamicsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun showSiteDynamicsList(data: SiteDynamicsListBean) {
        smart?.finishRefresh()
        smart?.finishLoadmore()
        if (data.list == null) {
            return
        }
        smart?.setLoadmoreFinished(data.list != null && data.list.size < 15)
        if (mPage == 0) {
            adapter?.setList(data.list)
        } else {
            adapter?.addData(data.list)
        }
        loading.status =if (adapter.itemCount>0) LoadingLayout.Success else LoadingLayout.Empty
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppCompatActivity.RESULT_OK){
            when(requestCode){
                33 ->{

                    startTime= data?.getStringExtra("startTime").toString()
                    endTime=data?.getStringExtra("endTime").toString()
                    type=data?.getStringExtra("type").toString()

                    getInitData()
                }
            }
        }
        if (requestCode == 1009) {
            startTime=""
            endTime=""
            type=""
            getInitData()
        }
    }

    private fun getInitData() {
        mPage=0
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        initData()
    }

}
