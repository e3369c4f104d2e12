/*
 * Binds selectable people rows in a filterable list: a check icon from isIscheck, a green 已教育 or
 * red 未教育 badge from safetyEducationState, then phone and name. Tapping a row flips its check
 * flag, redraws the list, and tells the OnItemClick callback how many entries in listData are now
 * checked.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.widget.ImageView
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddPersonBean
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.zhusx.core.adapter._BaseFilterRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder

class FliterEducationPersonAdapter(layoutRes: Int, var clicks: OnItemClick) :
    _BaseFilterRecyclerAdapter<EducationAddPersonBean>(layoutRes) {

    override fun bindViewHolder(holder: _ViewHolder, position: Int, t: EducationAddPersonBean) {

     val call = holder.getView<ImageView>(R.id.call)
// isIscheck must be non-null on every item; a null flag throws here and again on tap.
if (getItem(position)!!.isIscheck!!){
    call.setImageResource(R.drawable.multiselect)
}else{
    call.setImageResource(R.drawable.personuncheck)
}

        val txtPersonName = holder.getView<TextView>(R.id.txtPersonName)
        val personStatus = holder.getView<TextView>(R.id.personStatus)
        val phone = holder.getView<TextView>(R.id.phone)
        val statusType = getItem(position)!!.safetyEducationState
        // Only state 0 shows the green badge; null or any other value gets the red one.
        if (statusType!=null && statusType == 0) {
            personStatus?.text = "已教育"
            personStatus?.setBackgroundResource(R.drawable.circular_4_green)
        } else {
            personStatus?.setBackgroundResource(R.drawable.circular_4_e25170)
            personStatus?.text = "未教育"
        }
        phone?.text = getItem(position)!!.tel
        txtPersonName?.text = getItem(position)!!.name
        holder.rootView.setOnClickListener {
            MyLog.i("跳转")
            // Flips the item at the position captured when this row was bound.
            getItem(position)!!.isIscheck=!getItem(position)!!.isIscheck!!
            notifyDataSetChanged()
             clicks.onItemClickListener(listData.filter { it?.isIscheck==true }.size)

        }


    }


    /**
     * Receives the count of checked entries after each row tap.
     */
    interface OnItemClick {

        fun onItemClickListener(listBeanX: Int)
    }
}
