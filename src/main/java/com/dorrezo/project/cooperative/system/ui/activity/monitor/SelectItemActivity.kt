/*
 * Lets the user pick one entry from a server-loaded list and returns it to the calling screen as
 * an activity result. onCreate reads the launch extras "type" and "id" into fields, then init uses
 * type to choose one branch that sets the title, builds an adapter, and starts a request. Tapping
 * an entry puts "id", "name" and, for some types, "data" into the result Intent with RESULT_OK,
 * then finishes. If type is not 0 to 6, the when in init matches nothing, so no adapter is
 * attached and no request is sent.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.MaterialEntity
import com.dorrezo.project.cooperative.system.bean.monitor.PersonalEntity
import com.dorrezo.project.cooperative.system.bean.monitor.SampleEntity
import com.dorrezo.project.cooperative.system.bean.monitor.SeePeopleEntity
import com.dorrezo.project.cooperative.system.bean.monitor.SelectItemEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleListRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

/**
 *  type = 0 : 检测部位
 *  type = 1 : 材料
 *  type = 2 : 检测人员
 *  type = 3 : 其他人员
 *  type = 4 : 质检联系人
 *  type = 5 : 样品
 *  type = 6 : 样品
 */
class SelectItemActivity : BaseBaseActivity() {

    /**
     * Filled from the "id" extra, or "" if it is absent. Only the type 6 branch reads it; every
     * other branch uses Constant.currentProjectId instead.
     */
    lateinit var projectId: String
    /**
     * Chooses the branch in init. It defaults to 0 when the launcher gives no "type" extra, so
     * such a launch shows the first list.
     */
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_select)

        // Both fields must be set before init runs. init reads type to pick a branch, and reading
        // the lateinit projectId before it is assigned would throw.
        type = intent?.getIntExtra("type", 0) ?: 0
        projectId = intent?.getStringExtra("id") ?: ""

        init()
    }

    /**
     * All seven branches follow the same order: set the title, attach the adapter to the
     * RecyclerView, and only then register the listener and send the request. This order means the
     * listener already has an adapter to fill when results arrive.
     */
    fun init() {
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "检测部位"
                val adapter = object : _BaseRecyclerAdapter<SelectItemEntity.Item>(R.layout.list_item_select_name) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: SelectItemEntity.Item) {
                        holder.getView<TextView>(R.id.tv_name).text = s.name
                        // In this branch only the name TextView is clickable, not the whole row as
                        // in branches 2 to 6.
                        holder.getView<TextView>(R.id.tv_name).setOnClickListener {
                            // Setting the result before finish() lets the caller receive the
                            // chosen id and name in its result callback.
                            setResult(RESULT_OK, Intent().putExtra("id", s.id).putExtra("name", s.name))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

                val loadData = LoadData<SelectItemEntity>(Api.Part, this)
                // SimpleListRequestListener is given the SmartRefreshLayout, the loader and the
                // adapter. Refresh and load-more are not disabled here, unlike in branches 1 to 4.
                loadData._setOnLoadingListener(SimpleListRequestListener(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), loadData, adapter))
                // The current project id is sent under the key "itemId". The other branches send
                // it as "projectId".
                loadData._refreshData("itemId" to Constant.currentProjectId)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "材料"
                val adapter = object : _BaseRecyclerAdapter<MaterialEntity>(R.layout.list_item_select_name) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: MaterialEntity) {
                        // Each row shows the name with the spec in brackets. For example, modeName
                        // "C30" and produceSpec "P8" are shown as "C30(P8)".
                        holder.getView<TextView>(R.id.tv_name).text = s.modeName + "(" + s.produceSpec + ")"
                        holder.getView<TextView>(R.id.tv_name).setOnClickListener {
                            // The spec goes back under "data", and the mode name is returned
                            // separately as "name".
                            setResult(RESULT_OK, Intent().putExtra("id", s.modeId).putExtra("data", s.produceSpec).putExtra("name", s.modeName))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                // Pull gestures are turned off because this branch loads the list once, with no
                // paging listener.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmore(false)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)

                val loadData = LoadData<List<MaterialEntity>>(Api.MaterialList, this)
                // SimpleProgressRequestListener is built with the activity. Only the completion
                // callback is overridden, so the whole list from the response is placed in the
                // adapter in one step.
                loadData._setOnLoadingListener(object : SimpleProgressRequestListener<List<MaterialEntity>>(this) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<List<MaterialEntity>>) {
                        adapter._setItemToUpdate(result.getData())
                    }
                })
                // This is the only request sent without parameters.
                loadData._refreshData()
            }
            2 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "检测人员"
                val adapter = object : _BaseRecyclerAdapter<PersonalEntity>(R.layout.list_item_select_person_single) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: PersonalEntity) {
                        holder.getView<TextView>(R.id.tv_name).text = s.name
                        holder.getView<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.circle_blue_a)
                        // The round tag shows the first character of the name. For an empty name,
                        // firstOrNull gives null, so the tag text is null.
                        holder.getView<TextView>(R.id.tv_tag).text = s.name.firstOrNull()?.toString()
                        holder.getView<TextView>(R.id.tv_role).text = "检测人员"
                        // Here and in branches 3 to 6 the whole row is clickable.
                        holder.rootView.setOnClickListener {
                            setResult(RESULT_OK, Intent().putExtra("id", s.id).putExtra("name", s.name))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmore(false)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)

                val loadData = LoadData<List<PersonalEntity>>(Api.DetectionPersonnel, this)
                loadData._setOnLoadingListener(object : SimpleProgressRequestListener<List<PersonalEntity>>(this) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<List<PersonalEntity>>) {
                        adapter._setItemToUpdate(result.getData())
                    }
                })
                // Loaded once for the current project. The list is not filtered on the client.
                loadData._refreshData("projectId" to Constant.currentProjectId)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "其他人员"
                // The same layout and result extras as branch 2, but with a different endpoint and
                // role label.
                val adapter = object : _BaseRecyclerAdapter<PersonalEntity>(R.layout.list_item_select_person_single) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: PersonalEntity) {
                        holder.getView<TextView>(R.id.tv_name).text = s.name
                        holder.getView<TextView>(R.id.tv_tag).text = s.name.firstOrNull()?.toString()
                        holder.getView<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.circle_blue_a)
                        holder.getView<TextView>(R.id.tv_role).text = "质安人员"
                        holder.rootView.setOnClickListener {
                            setResult(RESULT_OK, Intent().putExtra("id", s.id).putExtra("name", s.name))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmore(false)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)

                // Same loading pattern as branch 2, but against the OthersPersonnel endpoint.
                val loadData = LoadData<List<PersonalEntity>>(Api.OthersPersonnel, this)
                loadData._setOnLoadingListener(object : SimpleProgressRequestListener<List<PersonalEntity>>(this) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<List<PersonalEntity>>) {
                        adapter._setItemToUpdate(result.getData())
                    }
                })
                loadData._refreshData("projectId" to Constant.currentProjectId)
            }
            4 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "质检联系人"
                val adapter = object : _BaseRecyclerAdapter<SeePeopleEntity>(R.layout.list_item_select_person_single) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: SeePeopleEntity) {
                        holder.getView<TextView>(R.id.tv_name).text = s.seeName
                        // seeName can be null here, so the safe call leaves the tag empty instead
                        // of failing.
                        holder.getView<TextView>(R.id.tv_tag).text = s.seeName?.firstOrNull()?.toString()
                        holder.getView<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.circle_blue_a)
                        holder.getView<TextView>(R.id.tv_role).text = "质检人员"
                        holder.rootView.setOnClickListener {
                            // The phone number goes back under "data", next to the id and name.
                            setResult(RESULT_OK, Intent().putExtra("id", s.id).putExtra("data", s.seePhone).putExtra("name", s.seeName))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmore(false)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)

                val loadData = LoadData<List<SeePeopleEntity>>(Api.SeePeople, this)
                loadData._setOnLoadingListener(object : SimpleProgressRequestListener<List<SeePeopleEntity>>(this) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<List<SeePeopleEntity>>) {
                        adapter._setItemToUpdate(result.getData())
                    }
                })
                loadData._refreshData("projectId" to Constant.currentProjectId)
            }
            5 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "样品"
                // Branches 5 and 6 bind rows and return results the same way; they differ only in
                // endpoint and project id source.
                val adapter = object : _BaseRecyclerAdapter<SampleEntity.Item>(R.layout.list_item_text_1) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: SampleEntity.Item) {
                        holder.getView<TextView>(R.id.tv_name).text = s.modeName + "(" + s.produceSpec + ")"
                        holder.rootView.setOnClickListener {
                            // Unlike branch 1, "data" holds the whole item as Gson JSON. The
                            // caller can rebuild the full SampleEntity.Item from it, not just the
                            // spec.
                            setResult(RESULT_OK, Intent().putExtra("id", s.modeId).putExtra("data", Gson().toJson(s)).putExtra("name", s.modeName))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                // The loader is typed on SampleEntity, while the adapter holds SampleEntity.Item.
                // SimpleListRequestListener links the two when filling the adapter.
                val loadData = LoadData<SampleEntity>(Api.SampleList, this)
                loadData._setOnLoadingListener(SimpleListRequestListener(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), loadData, adapter))
                // Refresh and load-more stay enabled, so pull gestures send further SampleList
                // requests through the same listener.
                loadData._refreshData("projectId" to Constant.currentProjectId)
            }
            6 -> {
                findViewById<TextView>(R.id.tv_titleBar_title).text = "样品"
                val adapter = object : _BaseRecyclerAdapter<SampleEntity.Item>(R.layout.list_item_text_1) {
                    override fun bindViewHolder(holder: _ViewHolder, position: Int, s: SampleEntity.Item) {
                        holder.getView<TextView>(R.id.tv_name).text = s.modeName + "(" + s.produceSpec + ")"
                        holder.rootView.setOnClickListener {
                            setResult(RESULT_OK, Intent().putExtra("id", s.modeId).putExtra("data", Gson().toJson(s)).putExtra("name", s.modeName))
                            finish()
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                // This branch uses the SampleList_ endpoint instead of SampleList.
                val loadData = LoadData<SampleEntity>(Api.SampleList_, this)
                loadData._setOnLoadingListener(SimpleListRequestListener(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), loadData, adapter))
                // This is the only branch that filters by the "id" extra rather than
                // Constant.currentProjectId. If the launcher gives no "id", an empty string is
                // sent.
                loadData._refreshData("projectId" to projectId)
            }
        }
    }

}
