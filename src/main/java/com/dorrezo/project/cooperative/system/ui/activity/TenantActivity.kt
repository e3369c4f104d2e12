/*
 * Lets the user pick one tenant from a list passed in by the caller, and returns that tenant's
 * user id. The list arrives as a serializable extra and is shown through a quick adapter. A tap
 * records the row position in defItem and rebinds every row so only that row looks selected.
 * Submitting stores the chosen tenant's state and id through SPUtil, sets RESULT_OK with the user
 * id as a string, and finishes.
 */
package com.dorrezo.project.cooperative.system.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.RelativeLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.TenantBean
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class TenantActivity : TitleActivity() {
    var tenantAdapter: BaseQuickAdapter<TenantBean.DataBean, BaseViewHolder>? = null
    /**
     * Position of the selected row; -1 means no choice yet, and in that state submission is
     * refused.
     */
    var defItem = -1
    var bean: List<TenantBean.DataBean> = ArrayList<TenantBean.DataBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tenant)
        setTitle("租户选择")
        showBackwardViewIco(R.drawable.back)
        // The cast is unchecked, so the caller must put a list of TenantBean.DataBean under
        // "bean"; a missing extra makes this cast throw.
        bean = intent.getSerializableExtra("bean") as List<TenantBean.DataBean>
        tenantAdapter =
            object : BaseQuickAdapter<TenantBean.DataBean, BaseViewHolder>(
                R.layout.item_tenant_list
            ) {
                override fun convert(baseViewHolder: BaseViewHolder, item: TenantBean.DataBean) {
                    val userName = baseViewHolder.itemView.findViewById<TextView>(R.id.userName)
                    val conpanyName =
                        baseViewHolder.itemView.findViewById<TextView>(R.id.conpanyName)
                    val rl_child = baseViewHolder.itemView.findViewById<RelativeLayout>(R.id.rl_child)
                    val call = baseViewHolder.itemView.findViewById<ImageView>(R.id.call)
                    userName.text = item.userName
                    conpanyName.text = item.companyName
                    // With no selection, a row keeps the icon and background from its layout; once
                    // a row is chosen, every bound row gets either the selected or the unselected
                    // look.
                    if (defItem != -1) {
                        if (defItem == baseViewHolder.absoluteAdapterPosition) {
                            call.setImageResource(R.drawable.multiselect)
                            rl_child.setBackgroundResource(R.drawable.circular_12_blue_border)
                        } else {
                            call.setImageResource(R.drawable.personuncheck)
                            rl_child.setBackgroundResource(R.drawable.circular_12_white)
                        }
                    }
                }
            }
        tenantAdapter!!.setOnItemClickListener { _, _, i ->
            defItem = i
            tenantAdapter!!.notifyDataSetChanged()
        }
        val recyclerView: RecyclerView = findViewById(R.id.tenantList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = tenantAdapter
        tenantAdapter!!.setList(bean)

        findViewById<TextView>(R.id.submit).setOnClickListener(View.OnClickListener {
            if (defItem == -1) {
                ToastUtil.toast(this, "请选择一个租户登录!")
            } else {
                try {
                    SPUtil.putTenantState(this, bean.get(defItem).state)
                    SPUtil.putTenantId(this, bean.get(defItem).acTenantId)
                } catch (e: Exception) {
                }
                // The user id is sent back under the "userId" extra as a string.
                val userId = bean.get(defItem).userId
                setResult(
                    RESULT_OK,
                    Intent().putExtra("userId", java.lang.String.valueOf(userId))
                )
                finish()
            }
        })
    }
}
