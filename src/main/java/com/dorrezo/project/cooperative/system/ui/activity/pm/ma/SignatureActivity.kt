/*
 * Collects a handwritten signature on a SignaturePad. On confirm it saves the signature as a PNG
 * to the device album and closes. The back text and the title-bar back arrow both finish the
 * activity without saving.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ma

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.widget.sign.SignaturePad

class SignatureActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {

    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }


    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        setTitle("签名采集")
        findViewById<TextView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // An untouched pad only shows a toast and keeps the activity open.
            if (findViewById<SignaturePad>(R.id.signature).isEmpty) {
                showToast("签名不能为空")
                return@setOnClickListener
            }
            // The signature is written to the device album only; nothing is handed back to the
            // screen that opened this one.
            ImageUtils.save2Album(
                findViewById<SignaturePad>(R.id.signature).signatureBitmap,
                Bitmap.CompressFormat.PNG
            )
            finish()
        }
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_signature_pad
    }


}
