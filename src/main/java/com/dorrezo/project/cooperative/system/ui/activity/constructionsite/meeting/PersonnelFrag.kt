/*
 * Shows a paged, selectable list of meeting participants and sends the chosen ones as invitations.
 * Pages come from the presenter's mtpPage and arrive in setMtpPage, which either replaces the
 * adapter's list or appends to it depending on page. Selection state lives on each Participant,
 * and the header checkBox stays in step with it through onItemClick and its own click listener.
 * onDestroyView saves the list and page into args, and initView restores them, so a recreated view
 * shows the same list without reloading.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingFragment
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.databinding.FragPersonnelBinding
import com.dorrezo.project.cooperative.system.databinding.ItemPersonnelBinding
import com.dorrezo.project.cooperative.system.model.site.InviteModel
import com.dorrezo.project.cooperative.system.model.site.Participant
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DividerItemDecoration

import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.startActivity

class PersonnelFrag:BindingFragment<PersonnelContract.View,
        PersonnelContract.Presenter, FragPersonnelBinding>(),
    OnRefreshLoadmoreListener,
        PersonnelContract.View , OnItemClickListener{
    override var title: String?="参会人员选择"
    /**
     * Current page number; 1 makes setMtpPage replace the list, and any higher value makes it
     * append.
     */
    var page=1

    val adapter=SimpleAdapter<ItemPersonnelBinding>(R.layout.item_personnel)

    override fun initPresenter(): PersonnelContract.Presenter =PersonnelPresenter()

    override fun getLayoutId(): Int =R.layout.frag_personnel

    override fun initView(view: View) {
        // Restores the page saved in onDestroyView, so load-more continues after the restored
        // list.
        page= args.getInt("page",1)
        // Adds the divider only if none is attached, so running initView again on the same
        // RecyclerView cannot stack dividers.
        if (binding.recyclerView.itemDecorationCount==0){
            val decoration=DividerItemDecoration().apply {
                setDivider(view.context,R.drawable.divider)
                setPadding(dip(20))
            }
            binding.recyclerView.addItemDecoration(decoration)
        }
        binding.refreshLayout.setOnRefreshLoadmoreListener(this)
        binding.btn.setOnClickListener {
            DialogUtil.showTipDialog(it.context,
                "提示","短信发送失败，是否再次发送？","取消","确定"){}
        }
        val data=args.getParcelableArrayList<Participant>("data")
        binding.recyclerView.layoutManager=LinearLayoutManager(view.context)
        binding.recyclerView.adapter=adapter
        adapter.setList(data)
        // Requests the first page only when args held no saved list; a restored list is shown as
        // it is.
        if (data==null||data.isEmpty()){
            page=1
            presenter.mtpPage(page,requireActivity())
        }
        binding.checkBox.setOnClickListener {
            // Copies the checkbox's new state onto every loaded participant, then redraws all
            // rows.
            it.isSelected = !it.isSelected
            adapter.getList<Participant>().forEach {participant ->
                participant.isSelected=it.isSelected
            }
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener(this)
        adapter.setEmptyView(R.layout.empty_page)
        // Replaces the tip dialog listener set above
        binding.btn.setOnClickListener {
            submit()
        }
    }

    fun submit(){
        val selectedResult=adapter.getList<Participant>().filter { it.isSelected }
        // With nothing selected, a toast is shown and no request is sent.
        if (selectedResult.isEmpty()){
            showToast("请选择邀请人员")
            return
        }
        presenter.invite(selectedResult, requireActivity())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun inviteResult(inviteModel: InviteModel?) {
        // A null result returns before navigating, so the user stays on this screen.
        startActivity<MeetingDetailsActivity>("data" to (inviteModel?:return))
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page=1
        presenter.mtpPage(page, requireActivity())
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        page++
        presenter.mtpPage(page, requireActivity())
    }

    /**
     * Rows in a reply for page 1 replace the list, and rows for later pages are appended; a null
     * reply on a later page appends nothing.
     */
    override fun setMtpPage(person: List<Participant>?) {
        if (page==1){
            adapter.setList(person)
        }else{
            adapter.addData(person?: listOf())
        }
        binding.refreshLayout.finishLoadmore()
        binding.refreshLayout.finishRefresh()
        // Load-more stays on only after a full page of 20, the pageSize the presenter asks for; a
        // reply of 13 rows turns it off.
        binding.refreshLayout.setEnableLoadmore(person!=null&&person.isNotEmpty()&&person.size==20)
        // The header checkbox is cleared after every load.
        binding.checkBox.isSelected=false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Flips the clicked row's view and copies the new state onto its participant. The checkbox
        // becomes selected once no unselected participant is left, which also holds for an empty
        // list.
        view.isSelected=!view.isSelected
        (this.adapter.getItemOrNull(position) as? Participant)?.isSelected=view.isSelected
        binding.checkBox.isSelected= this.adapter.getList<Participant>().none { !it.isSelected }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved so that initView can restore the list and page when the view is rebuilt.
        args.putParcelableArrayList("data", ArrayList(adapter.getList()))
        args.putInt("page",page)
    }
}
