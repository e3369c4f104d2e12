/*
 * Shows the related documents for one pricing record as three fixed tabs built by
 * BasePagerActivity from getTitles and getFragments. Each tab is a MeansFragment given the same id
 * and its own category key. An upload button opens UploadMeansActivity for that id, and the shared
 * DownloadHelper is released when the screen is destroyed.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cwy.retrofitdownloadlib.http.DownloadHelper
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity
import kotlin.jvm.JvmStatic

class PricingMeansActivity : BasePagerActivity() {

    lateinit var id: String
    override fun initView() {
        // A missing extra gives an empty id. It is assigned before super.initView, so the id is
        // set for anything the base setup reads, and reading the lateinit earlier would throw.
        id = intent.getStringExtra(KEY_ID) ?: ""
        super.initView()

        title = "核价相关资料"

        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
        findViewById<TextView>(R.id.uploadMeans).setOnClickListener {
            UploadMeansActivity.start(mAc, id)
        }
    }

    /**
     * Titles pair with getFragments by position, so both lists must keep the same order and
     * length.
     */
    override fun getTitles(): List<String> = listOf("草签资料", "核价资料", "归档资料")
    override fun getFragments(): List<Fragment> = listOf(
            MeansFragment.newInstance(id, "price_initial"),
            MeansFragment.newInstance(id, "price_check"),
            MeansFragment.newInstance(id, "price_archived")
    )

    /**
     * Releases the DownloadHelper singleton before the activity is torn down.
     */
    override fun onDestroy() {
        DownloadHelper.getInstance().release()
        super.onDestroy()
    }

    companion object {
        private const val KEY_ID = "ID"

        @JvmStatic
        fun start(context: Context, id: String) {
            val starter = Intent(context, PricingMeansActivity::class.java)
                    .putExtra(KEY_ID, id)
            context.startActivity(starter)
        }
    }

    override fun getContentViewId() = R.layout.activity_pricing_tab
}
