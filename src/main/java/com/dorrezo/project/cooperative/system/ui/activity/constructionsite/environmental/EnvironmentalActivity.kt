/*
 * Shows a grid of monitoring devices above a grid of readings for the selected device. On start
 * the presenter fetches the devices and calls back setDeviceList, which selects the first device,
 * binds it to the panel and asks the presenter for its readings. The presenter answers through
 * setDeviceInfo. Tapping another card moves the selection and repeats that readings request. The
 * selection is the isSelected flag on each DeviceModel, which the click handler sets and the card
 * adapter draws. Both grids use a two-column layout manager that does not scroll vertically.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.BindingAdapter
import com.dorrezo.project.cooperative.system.databinding.ActivityEnvironmentalBinding
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceBinding
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceSpeechBinding
import com.dorrezo.project.cooperative.system.model.site.DeviceModel
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel

import java.util.Locale

import org.jetbrains.anko.dip

class EnvironmentalActivity :
    BindingActivity<EnvironmentalContract.View, EnvironmentalContract.Presenter, ActivityEnvironmentalBinding>(),
    EnvironmentalContract.View, OnItemClickListener {

    val adapter: Adapter = Adapter()
    val speechAdapter: SpeechAdapter = SpeechAdapter()

    override fun getContentViewId(): Int {
        return R.layout.activity_environmental
    }

    override fun initPresenter(): EnvironmentalContract.Presenter {
        return EnvironmentalPresenter()
    }

    override fun initView() {
        setTitle("环境监测")
        showTitleLine()
        // Starts the device fetch; the result comes back through setDeviceList.
        presenter.deviceList(this)
        binding.recyclerView.layoutManager = LayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        binding.speechRecyclerView.layoutManager = LayoutManager(this).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items sorted above 10 take the full row
                    val sort = (speechAdapter.getItem(position) as? DeviceSpeechModel)?.sort ?: return 1
                    // Items with sort up to 10 take one of the two columns, and that includes the
                    // header row at exactly 10.
                    return if (sort > 10) 2 else 1
                }
            }
        }
        binding.speechRecyclerView.adapter = speechAdapter
    }

    override fun setDeviceList(devices: List<DeviceModel>?) {
        // A null list leaves the screen as it was, whereas an empty list clears it.
        if (devices == null) return
        // On an empty list first is null, so the panel binding is cleared and factWeather(null)
        // empties the readings grid.
        val first = devices.firstOrNull()
        first?.isSelected = true
        binding.data = first
        adapter.setList(devices)
        presenter.factWeather(first, this)
        binding.empty.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        binding.panel.visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setDeviceInfo(speechList: List<DeviceSpeechModel>?) {
        // Keeps only readings whose type appears in this fixed list after being upper-cased with
        // Locale.ROOT, so "pm10" matches "PM10". A null input stays null and clears the grid.
        val list = speechList?.filter {
            listOf("温度", "风向", "风速", "湿度", "PM2.5", "PM10", "噪音").contains(it.type.uppercase(Locale.ROOT))
        }?.toMutableList()
        // When any kept reading has sort 10 or more, the shared spacer item is added at the end.
        if (list?.firstOrNull { it.sort >= 10 } != null) {
            list.add(DeviceSpeechModel.spacer)
        }
        speechAdapter.setList(list)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions outside the list are ignored.
        val deviceModel = this.adapter.getItemOrNull(position) ?: return
        val selected = this.adapter.data.find { it.isSelected }
        if (selected != null) {
            val index = this.adapter.data.indexOf(selected)
            // Tapping the card that is already selected does nothing, so the readings are not
            // requested again.
            if (index == position) return
            // The old selection is cleared and redrawn before the new one is set, so only one card
            // is highlighted.
            selected.isSelected = false
            this.adapter.notifyItemChanged(index)
        }
        deviceModel.isSelected = true
        this.adapter.notifyItemChanged(position)
        binding.data = deviceModel
        presenter.factWeather(deviceModel, this)
    }

    class Adapter : BindingAdapter<DeviceModel, ItemDeviceBinding>(R.layout.item_device) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingAdapter.ViewHolder<ItemDeviceBinding> {
            return super.onCreateDefViewHolder(parent, viewType).also {
                // The 4dp shadow offset is set once per view holder, not on every bind.
                it.dataBinding.cardView.shadowDy = parent.context.dip(4).toFloat()
            }
        }

        override fun bindItem(binding: ItemDeviceBinding, item: DeviceModel, position: Int) {
            binding.cardView.isSelected = item.isSelected
            // A selected card gets a blue shadow colour; other cards get colour 0, which is fully
            // transparent.
            binding.cardView.setShadowColor(
                if (item.isSelected) ContextCompat.getColor(
                    binding.root.context, R.color.color_3495FF
                ) else 0
            )
        }
    }

    class SpeechAdapter : BaseQuickAdapter<DeviceSpeechModel, BaseViewHolder>(R.layout.item_device_speech) {
        override fun getDefItemViewType(position: Int): Int {
            // Items with sort exactly 10 get their own view type 10 and are drawn as a plain text
            // header instead of the item layout.
            return if (getItemOrNull(position)?.sort == 10) {
                10
            } else {
                super.getDefItemViewType(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if (viewType == 10) {
                // 8dp is converted to pixels for the header's left and top padding; right and
                // bottom keep the TextView defaults.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, parent.context.resources.displayMetrics
                ).toInt()
                val textView = TextView(parent.context)
                textView.text = "阈值告警监测"
                textView.setPadding(padding, padding, textView.paddingRight, textView.paddingBottom)
                textView.setTextColor(ContextCompat.getColor(parent.context, R.color.color_28343C))
                return BaseViewHolder(textView)
            }
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
            // Item rows are inflated and wrapped in a data-binding holder so convert can bind
            // them; any other layout uses the library default.
            if (layoutResId == R.layout.item_device_speech) {
                val dataBinding = DataBindingUtil.bind<ItemDeviceSpeechBinding>(parent.getItemView(layoutResId))!!
                return BindingAdapter.ViewHolder(dataBinding)
            }
            return super.createBaseViewHolder(parent, layoutResId)
        }

        override fun convert(holder: BaseViewHolder, item: DeviceSpeechModel) {
            // Only binding holders are filled, so the header TextView with its fixed text is
            // skipped. executePendingBindings applies the item at once, so a recycled row doesn't
            // briefly show its old values.
            if (holder is BindingAdapter.ViewHolder<*>) {
                holder.dataBinding.setVariable(1, item)
                holder.dataBinding.executePendingBindings()
            }
        }
    }

    /**
     * Two columns, with vertical scrolling switched off.
     */
    class LayoutManager(ctx: Context) : GridLayoutManager(ctx, 2) {
        override fun canScrollVertically(): Boolean = false
    }
}
