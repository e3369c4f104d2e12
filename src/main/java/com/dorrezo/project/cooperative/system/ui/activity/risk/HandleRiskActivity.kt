/*
 * Lets the user record how a risk item was handled: a required description, photos picked from the
 * gallery and attached files, which are then handed to the presenter. The risk id arrives as the
 * "id" extra set by start, and the screen closes at once if it is missing. Both lists keep a
 * trailing placeholder that acts as the add button: an empty string for photos and "add" for
 * files. Every change removes that last item, appends the new entries and puts the placeholder
 * back. Picks return through onActivityResult, and once the presenter reports success,
 * handleSuccess posts a RiskChangedEvent and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CooperationFileAdapter
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.event.RiskChangedEvent
import com.dorrezo.project.cooperative.system.contract.risk.HandleRiskContract
import com.dorrezo.project.cooperative.system.presenter.risk.HandleRiskPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.ActivityUtils
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 风险处理
 */
class HandleRiskActivity : BaseActivity<HandleRiskContract.View, HandleRiskPresenter>(), HandleRiskContract.View, PhotoAdapter.OnItemClick {

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, HandleRiskActivity::class.java).putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent in initView and sent to the presenter on submit.
     */
    private var id = ""

    override fun initPresenter(): HandleRiskPresenter {
        return HandleRiskPresenter()
    }

    /**
     * The activity is also passed as the click listener, so taps on photo items arrive in
     * onItemClickListener.
     */
    private val photoAdapter: PhotoAdapter by lazy {
        PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this)
    }
    private val localMedias by lazy { ArrayList<String>() }
    private val fileAdapter: CooperationFileAdapter by lazy {
        CooperationFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo)
    }

    override protected fun initView() {
        setTitle("处理")
        showBackwardView(true)
        id = intent.getStringExtra("id") ?: ""
        if (id.isEmpty()) {
            finish()
            return
        }
        // The empty string is the take-photo placeholder; it must stay last because both the click
        // handler and the picker result treat the last position as the add button.
        photoAdapter.addData("")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = photoAdapter
        findViewById<RecyclerView>(R.id.docRecyclerView).adapter = fileAdapter
        // The file result handler removes the last item on the assumption that it is this marker.
        fileAdapter.addData("add")
        fileAdapter.setClickAddListener {
            // 添加附件
            ActivityUtils.openFile(this)
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            submit()
        }
    }

    override fun onItemClickListener(position: Int) {
        // Positions before the last are real photos and open the previewer at that index; the last
        // position is the placeholder.
        if (position < photoAdapter.itemCount - 1) {
            GPreviewBuilder.from(this)
                .to(ImageLookActivity::class.java)
                .setData(photoAdapter.previewList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
        } else {
            // The count includes the placeholder, so 13 items means 12 photos are already chosen.
            if (photoAdapter.items.size >= 13) {
                ToastUtil.toast(this, "最多只能上传12张照片")
                return
            }
            System.gc()
            // The request code 909 is matched in onActivityResult to route the picked image back
            // here.
            MediaSelectorUtil.selectSingleImage(this, 909)
        }
    }

    override fun onItemClickListener(position: Int, arrayList: ArrayList<ThumbViewInfo>) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                909 -> {
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                        override fun onSuccess(paths: MutableList<String>?, files: MutableList<File>?, mediaList: MutableList<LocalMedia>?) {
                            localMedias.clear()
                            // The placeholder is dropped first so the new paths land before it; a
                            // null path list appends nothing.
                            photoAdapter.remove(photoAdapter.itemCount - 1)
                            photoAdapter.addDataAll(paths ?: emptyList())
                            photoAdapter.addData("")
                        }

                        override fun onError(message: String?) {
                        }
                    })
                }
                ActivityUtils.REQUEST_OPEN_FILE -> {
                    // A single picked file comes in data.data, otherwise multiple picks come in
                    // clipData; a failed path lookup here only shows a toast and leaves the list
                    // unchanged.
                    data?.data?.let {
                        try {
                            val file: String = FileUtils.getPath(this, it)
                            fileAdapter.remove(fileAdapter.itemCount - 1)
                            fileAdapter.addData(file)
                            // The marker is added back only below max_num, so a full list shows no
                            // add slot.
                            if (fileAdapter.itemCount < fileAdapter.max_num) {
                                fileAdapter.addData("add")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast("附件添加失败")
                        }
                    } ?: data?.clipData?.let { clipData ->
                        val files = ArrayList<String>()
                        clipData.run {
                            for (index in 0 until itemCount) {
                                val uri = getItemAt(index).uri
                                val file = FileUtils.getPath(this@HandleRiskActivity, uri)
                                files.add(file)
                            }
                        }
                        // 取消添加附件icon
                        fileAdapter.remove(fileAdapter.itemCount - 1)
                        // Only as many paths as there are free slots are kept: with max_num 5 and
                        // 3 files left after removing the marker, 2 picked files are added and the
                        // rest dropped; coerceAtLeast stops a negative count.
                        fileAdapter.addDataAll(ArrayList(files.take((fileAdapter.max_num - fileAdapter.itemCount).coerceAtLeast(0))))
                        if (fileAdapter.itemCount < fileAdapter.max_num) {
                            // 添加附件icon
                            fileAdapter.addData("add")
                        }
                    }
                }
            }
        }
    }

    override fun handleSuccess() {
        showToast("提交成功")
        // Posted before finish so other screens listening for the event can refresh their risk
        // data.
        EventBus.getDefault().post(RiskChangedEvent())
        finish()
    }

    private fun submit() {
        // Only an empty field is rejected; text made only of spaces passes this check.
        if (findViewById<EditText>(R.id.miaoshu).text.isNullOrEmpty()) {
            showToast("请输入处理描述")
            return
        }
        // The result of this call comes back through handleSuccess.
        presenter.submit(mAc, id, findViewById<EditText>(R.id.miaoshu).text.toString(), photoAdapter.removeEndString(), fileAdapter.getFileList()?.map { it.path })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_risk_handle
    }
}
