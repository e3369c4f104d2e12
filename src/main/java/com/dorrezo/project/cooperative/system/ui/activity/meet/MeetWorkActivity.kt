/*
 * Runs a two-tab meeting screen. A radio group switches a container between a create-meeting
 * fragment and an all-meetings fragment, showing the chosen one after hiding every fragment the
 * manager holds. On start the activity registers with EventBus and asks the server for a count,
 * which appears as a badge on the all-meetings tab; opening that tab clears the badge. A
 * RefreshMeetEvent moves to the all-meetings tab and sends a broadcast. Three of the four contract
 * view callbacks have empty bodies.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.event.RefreshMeetEvent
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetAddContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.meet.MeetAddPresenter
import com.dorrezo.project.cooperative.system.ui.activity.meet.fragment.MeetingAddFragment
import com.dorrezo.project.cooperative.system.ui.activity.meet.fragment.MeetingAllFragment
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.AppRadioButton
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeetWorkActivity : BaseActivity<MeetAddContract.View, MeetAddPresenter>(), MeetAddContract.View {

    /**
     * replaceFragment uses this with !!, which holds only because nothing in this class sets it to
     * null.
     */
    private var fragmentManager: FragmentManager? = supportFragmentManager
    /**
     * initView replaces this instance with one from newInstance, so the instance built here is not
     * the one that gets shown.
     */
    private var startFragment: MeetingAddFragment = MeetingAddFragment()
    /**
     * initView assigns this before it sets the tab listener, so the listener never reads it
     * uninitialised.
     */
    private lateinit var allFragment: MeetingAllFragment

    override fun getContentViewId(): Int {
        return R.layout.activity_start_meet
    }

    override fun initPresenter(): MeetAddPresenter {
        return MeetAddPresenter()
    }

    override fun initView() {
        setTitle("发起会议")
        showBackwardViewIco(R.drawable.back)
        // Both fragments are built once and reused. replaceFragment hides fragments rather than
        // removing them, so each keeps its state across tab switches.
        startFragment = MeetingAddFragment.newInstance("1", "2")
        allFragment = MeetingAllFragment.newInstance("1", "2")
        // This registration must be matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        //获取待评审的数量
        getSize()
        // The listener is set before the create tab is checked below, so that check goes through
        // it. If the button was not already checked, the listener shows the create fragment and
        // replaces the title set above.
        findViewById<RadioGroup>(R.id.activity_main_btn)!!.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.createDynamics -> {
                    setTitle("创建会议")
                    replaceFragment(startFragment)
                }
                R.id.approvalDynamics ->{
                    replaceFragment(allFragment)
                    setTitle("全部会议")
                    // Clears the badge that getSize puts on this tab once the user opens it.
                    findViewById<AppRadioButton>(R.id.approvalDynamics).setNumberDot(false,"")
                }
            }
        }
        val view = findViewById<RadioGroup>(R.id.activity_main_btn)!!.findViewById<View>(R.id.createDynamics) as RadioButton
        val radioButton: RadioButton? = view
        radioButton!!.isChecked = true
    }

    //刷新会议内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshMeetEvent?) {
        // Checking the tab runs the group listener, which swaps the fragment, sets the title and
        // clears the badge, all before the broadcast goes out.
        val view = findViewById<RadioGroup>(R.id.activity_main_btn).findViewById<View>(R.id.approvalDynamics) as RadioButton
        val radioButton: RadioButton? = view
        radioButton!!.isChecked = true
        val intent = Intent()
        // Any receiver registered for this action string gets the broadcast.
        intent.action = "gengxin"
        sendBroadcast(intent)
    }

    //切换界面
    private fun replaceFragment(fragment: Fragment) {
        // Hiding every added fragment also hides the target, but the show call below reverses
        // that.
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        val fragments = fragmentManager!!.fragments
        for (oneFragment in fragments) {
            fragmentTransaction.hide(oneFragment)
        }
        // The first switch to a fragment adds it and later switches only show it. The add path
        // allows state loss, while plain commit throws if the state has already been saved.
        if (!fragment.isAdded) {
            fragmentTransaction.add(R.id.activity_main_fragment, fragment)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            fragmentTransaction.show(fragment).commit()
        }
    }

    override fun showAddMeetingSuccess() {
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun showAddFileSuccess(bean: List<AddFileBean>) {
    }

    override fun showMeetType(dynamicsTypeBean: List<DynamicsTypeBean>) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    //获取待评审的数量
    private fun getSize(){
        // The observer is added to the base class's compositeDisposable so it can be disposed
        // along with the others.
        compositeDisposable.add(
            HttpMethod.getInstance().getMyJoinSize(object :
                DisposableObserver<HttpResult<MyReviewBean>>() {
                // Every callback cancels the progress dialog, so it closes whichever way the
                // request ends.
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, this@MeetWorkActivity)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: HttpResult<MyReviewBean>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult.isSuccess) {
                        // A null data or size throws here. A size of 3 puts "3" on the badge; a
                        // size of 0 leaves the badge as it was.
                        if (resourceBeanHttpResult.data?.size!! > 0) {
                            findViewById<AppRadioButton>(R.id.approvalDynamics).setNumberDot(true, resourceBeanHttpResult.data?.size.toString())
                        }
                    } else if (resourceBeanHttpResult.code == "401") {
                        ToastUtil.showExitDialog(this@MeetWorkActivity)
                    } else {
                        // Code and message are joined with no separator, so "500" and "error" show
                        // as "500error".
                        ToastUtil.toast(
                            this@MeetWorkActivity,
                            resourceBeanHttpResult.code + resourceBeanHttpResult.msg
                        )
                    }
                }
            }, SPUtil.getProjectId())
        )
    }

    override fun onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
