/*
 * Shows a filter screen for a person list. It turns the PersonManagerCheckBean list passed under
 * "bean" into ScreenBean items in a three-column grid and adds a yes/no radio group. The chosen
 * type and claim flag go back to the caller as the result. The grid's click callback records the
 * tapped item's type and id, reset unchecks the recorded item, and confirm returns "type" and
 * "hasClaim" and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.personmanager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenAdapter
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCheckBean
import io.reactivex.disposables.CompositeDisposable

class PersonManagerFliterActivity : TitleActivity() {
    var compositeDisposable = CompositeDisposable()
    /**
     * Holds the type of the last tapped item, and is "" when none is chosen.
     */
    private var getType: String = ""
    /**
     * Stays "" until the radio group changes. It then becomes "true" for R.id.yes and "false" for
     * any other checked id.
     */
    private var hasClaim: String = ""
    /**
     * Id of the last tapped item, which reset uses as a position in the adapter's items.
     */
    private var getTypeID:Int = 0
    private var screendAdapter: ScreenAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_manager_fliter)
        initView()
    }

    private fun initView() {
        setTitle("筛选")
        showBackwardViewIco(R.drawable.back)
        var list =  intent.getSerializableExtra("bean") as List<PersonManagerCheckBean>
        // An empty list hides the type hint text, and the grid is then given no items.
        if (list.isEmpty()){
            findViewById<TextView>(R.id.typeTextHint).visibility = View.GONE
        }
        showBackwardViewIco(R.drawable.back)
        // Must run before setData below, because screendAdapter is created in initRecycle and is
        // dereferenced with !!.
        initRecycle()
        initListener()
        var list1 = mutableListOf<ScreenBean>()

        // Each bean's position i is passed as the third ScreenBean argument.
        for (i in 0..list.size - 1){
            list1.add(ScreenBean(
                list.get(i).postId,
                list.get(i).postName,
                i
            ))
        }
        // Marks as checked any item whose type equals the current getType value.
        for (i in 0..list1.size-1){
            if(getType==list1.get(i).type){
                list1.get(i).setIscheck(true)
            }
        }
        screendAdapter!!.setData(list1);
    }

    private fun initListener() {
        findViewById<RadioGroup>(R.id.rg_isQualification).setOnCheckedChangeListener { _, checkedId ->
            hasClaim = when(checkedId){
                R.id.yes-> "true"
                else -> "false"
            }
        }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            getType = ""
            // getOrNull means an id outside the items' range unchecks nothing. For example, if
            // getTypeID is 2, items[2] is unchecked.
            screendAdapter!!.items.getOrNull(getTypeID)?.setIscheck(false)
            screendAdapter!!.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Either extra may be "", when no type was picked or the radio group was never
            // changed.
            setResult(Activity.RESULT_OK,
                Intent().putExtra("hasClaim", hasClaim).putExtra("type",getType))
            finish()
        }
    }

    private fun initRecycle() {
        // The tap callback only records the tapped item's type and id. Nothing is returned to the
        // caller until confirm is pressed.
        screendAdapter = ScreenAdapter(this,R.layout.list_item_quality_screen) {
            getType = it.type
            getTypeID = it.id
        }
        findViewById<RecyclerView>(R.id.typeRecyclerView).apply {
            // Lays the type options out three per row.
            layoutManager =  GridLayoutManager(this@PersonManagerFliterActivity,3)
            adapter = screendAdapter
        }
    }
}
