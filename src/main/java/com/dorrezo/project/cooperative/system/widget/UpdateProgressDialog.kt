/*
 * Shows a progress dialog for an app update described by an UpdateBean. The init block creates the
 * Dialog and a cancel listener. initDialog must then be called to inflate the content, fill in the
 * texts, show the dialog and size it. Only after that does setProgress move the bar and the
 * percent label. colseDialog and isShowing act on the same Dialog.
 */
package com.dorrezo.project.cooperative.system.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.UpdateBean

class UpdateProgressDialog(context: Context, bean: UpdateBean) {
  var context: Context
  var dialog: Dialog
  private var pro1: ProgressBar? = null
  var bean: UpdateBean
  var scaleTxt: TextView? = null
  var onCancelListener: DialogInterface.OnCancelListener
  fun initDialog() {
    val inflater = context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = inflater.inflate(R.layout.dialog_update_pro, null)
    dialog.setContentView(view)
    pro1 = dialog.findViewById<View>(R.id.progress_horizontal) as ProgressBar
    // Literal backslash-n sequences in the update text become real line breaks.
    dialog.findViewById<TextView>(R.id.content).text = bean.updateContent.replace("\\n", "\n")
    dialog.findViewById<TextView>(R.id.textVersions).text =
      context.resources.getString(R.string.app_name) + "v" + bean.version
    dialog.findViewById<TextView>(R.id.title).text = "正在更新"
    scaleTxt = dialog.findViewById<TextView>(R.id.scale)
    if (scaleTxt != null) {
      scaleTxt!!.text = "0%"
    }
    val cancel = dialog.findViewById<TextView>(R.id.cancel)
    // The cancel text is hidden only when forceUpdate equals 1.
    cancel.visibility = if (bean.forceUpdate != 1) View.VISIBLE else View.GONE
    pro1!!.max = 100
    pro1!!.progress = 0
    dialog.setCancelable(false)
    dialog.show()
    // The context must be an Activity, or this cast throws; the dialog width is two thirds of the
    // display, so 1080 px gives 720.
    val display = (context as Activity).windowManager.defaultDisplay
    val params = dialog.window!!.attributes

    params.width = display.width * 2 / 3
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog.window!!.attributes = params
  }

  /**
   * Before initDialog runs, both views are null and this call does nothing; progressValue is shown
   * against a max of 100, so 45 gives "45%".
   */
  fun setProgress(progressValue: Int) {
    if (pro1 != null) {
      pro1!!.progress = progressValue
    }
    if (scaleTxt != null) {
      scaleTxt!!.text = "$progressValue%"
    }
  }

  fun colseDialog() {
    dialog.dismiss()
  }

  val isShowing: Boolean
    get() = dialog.isShowing

  init {
    this.context = context
    this.bean = bean
    dialog = Dialog(context, R.style.Dialog_FS)
    onCancelListener = DialogInterface.OnCancelListener { dialog: DialogInterface -> dialog.dismiss() }
    dialog.setOnCancelListener(this.onCancelListener)
  }
}
