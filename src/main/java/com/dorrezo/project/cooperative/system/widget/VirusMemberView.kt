/*
 * Shows one member entry as editable fields, loaded from a PersonUserBean, and builds a new bean
 * from what the user typed. The company name is kept in a field and also shown in a label. setData
 * and setCompany both update it, and getData returns the field, not the label text. checkData
 * reports whether the required fields are filled. The caller supplies the listeners for the delete
 * and company clicks.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.model.disease.request.PersonUserBean

class VirusMemberView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
  : FrameLayout(context, attrs, defStyleAttr) {

  private var companyName: String? = ""

  init {
    // Inflates the item layout into this FrameLayout, so the findViewById lookups below resolve
    // against it.
    inflate(context, R.layout.view_virus_member_item, this)
  }

  fun setData(bean: PersonUserBean?) {
    // A null bean leaves every field and the company name unchanged.
    bean?.let {
      companyName = it.companyName
      findViewById<TextView>(R.id.company_name).text = companyName
      findViewById<EditText>(R.id.et_member_name).setText(it.userName)
      findViewById<EditText>(R.id.et_member_mobile).setText(it.phone)
      findViewById<EditText>(R.id.et_member_address).setText(it.address)
      findViewById<EditText>(R.id.et_member_jk).setText(it.health)
      findViewById<EditText>(R.id.et_member_hs).setText(it.lastNatStatus)
      findViewById<EditText>(R.id.et_member_rm1).setText(it.tempControlSituation)
      findViewById<EditText>(R.id.et_member_jkm).setText(it.natStatus)
      findViewById<EditText>(R.id.et_member_rm2).setText(it.manageSituation)
      findViewById<EditText>(R.id.et_member_rm3).setText(it.remark)
    }
  }

  /**
   * Each value is read fresh from its EditText, so the user's current edits are included; an empty
   * field gives an empty string.
   */
  fun getData(): PersonUserBean {
    val userName: String = findViewById<EditText>(R.id.et_member_name).text.toString()
    val address: String = findViewById<EditText>(R.id.et_member_address).text.toString()
    val mobile: String = findViewById<EditText>(R.id.et_member_mobile).text.toString()
    val health: String = findViewById<EditText>(R.id.et_member_jk).text.toString()
    val lastNatStatus: String = findViewById<EditText>(R.id.et_member_hs).text.toString()
    val tempSituation: String = findViewById<EditText>(R.id.et_member_rm1).text.toString()
    val natStatus: String = findViewById<EditText>(R.id.et_member_jkm).text.toString()
    val manageSituation: String = findViewById<EditText>(R.id.et_member_rm2).text.toString()
    val remark: String = findViewById<EditText>(R.id.et_member_rm3).text.toString()
    // The arguments are positional, so this order must match the PersonUserBean constructor; if
    // the constructor's parameters were reordered, values would be swapped without any error.
    return PersonUserBean(address, companyName, health, lastNatStatus, manageSituation, natStatus, mobile, remark, tempSituation, userName)
  }

  /**
   * Only emptiness is checked, so a field holding only spaces counts as filled.
   */
  fun checkData(): Boolean {
    val companyNameEnable: Boolean = findViewById<TextView>(R.id.company_name).text.isNotEmpty()
    val userNameEnable: Boolean = findViewById<EditText>(R.id.et_member_name).text.isNotEmpty()
    val addressEnable: Boolean = findViewById<EditText>(R.id.et_member_address).text.isNotEmpty()
    val mobileEnable: Boolean = findViewById<EditText>(R.id.et_member_mobile).text.isNotEmpty()
    val healthEnable: Boolean = findViewById<EditText>(R.id.et_member_jk).text.isNotEmpty()
    val lastNatStatusEnable: Boolean = findViewById<EditText>(R.id.et_member_hs).text.isNotEmpty()
    val tempSituationEnable: Boolean = findViewById<EditText>(R.id.et_member_rm1).text.isNotEmpty()
    val natStatusEnable: Boolean = findViewById<EditText>(R.id.et_member_jkm).text.isNotEmpty()
    val manageSituationEnable: Boolean = findViewById<EditText>(R.id.et_member_rm2).text.isNotEmpty()
    val remarkEnable: Boolean = findViewById<EditText>(R.id.et_member_rm3).text.isNotEmpty()

    // Returns true only when the company label and every field except the remark are non-empty;
    // remarkEnable does not enter the condition.
    if (companyNameEnable && userNameEnable && addressEnable && mobileEnable && healthEnable && lastNatStatusEnable && tempSituationEnable && manageSituationEnable && natStatusEnable) {
      return true
    }
    return false
  }

  fun setDelClickListener(listener: View.OnClickListener) {
    findViewById<TextView>(R.id.tv_member_del).setOnClickListener(listener)
  }

  fun setCompanyListener(listener: View.OnClickListener) {
    findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(listener)
  }

  /**
   * Updates the field and the label together, so getData and checkData see the same company.
   */
  fun setCompany(name: String) {
    companyName = name
    findViewById<TextView>(R.id.company_name).text = name
  }

  fun setMemberIndex(text: String) {
    findViewById<TextView>(R.id.tv_member_index).text = text
  }
}
