/*
 * Shows the details of one roster entry passed under the data extra and links to that entry's
 * entry/exit records. onCreate reuses a RosterInfoModel saved in the instance state; otherwise it
 * asks the presenter for the details, which arrive through setInfo and are bound to the layout.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.os.Bundle
import androidx.core.content.ContextCompat

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivityRosterDetailsBinding
import com.dorrezo.project.cooperative.system.model.site.RosterInfoModel
import com.dorrezo.project.cooperative.system.model.site.RosterListModel

import org.jetbrains.anko.startActivity

class RosterDetailsActivity :
    BindingActivity<RosterDetailsContract.View, RosterDetailsContract.Presenter, ActivityRosterDetailsBinding>(),
    RosterDetailsContract.View {
    /**
     * Read lazily from the data extra and asserted non-null, so opening this screen without a
     * RosterListModel under that key throws on first access.
     */
    val roster: RosterListModel by lazy { intent.getParcelableExtra<RosterListModel>("data")!! }

    override fun getContentViewId(): Int = R.layout.activity_roster_details

    override fun initPresenter(): RosterDetailsPresenter = RosterDetailsPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = savedInstanceState?.getParcelable<RosterInfoModel>("data")
        if (info == null) {
            presenter.details(roster, this)
        } else {
            binding.data = info
        }
    }

    override fun initView() {
        setTitle("花名册详情")
        showTitleLine()
        showForwardView("进出场记录", ContextCompat.getColor(this, R.color.color_3495FF), true)
    }

    override fun setInfo(info: RosterInfoModel) {
        binding.data = info
    }

    /**
     * The forward view set up in initView opens RecordDetailsActivity with this roster's account
     * under the account key that screen reads.
     */
    override fun onForward(forwardView: android.view.View) {
        startActivity<RecordDetailsActivity>("account" to roster.account)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreate restores as RosterInfoModel
        outState.putParcelable("data", binding.data)
    }
}
