/*
 * Base fragment that binds its view in initView(view, savedInstanceState) and then hands off to
 * the abstract initView(view). args creates an empty arguments bundle on first use. title is
 * cached and also stored in that bundle under "title".
 */
package com.dorrezo.project.cooperative.system.base

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dorrezo.project.cooperative.system.contract.BindingPresenter

abstract  class BindingFragment<V: BaseView, P: BindingPresenter<V>, B: ViewDataBinding> : BaseFragment<V, P>() {

    private lateinit var _binding: B

    /**
     * Guarantees a non-null bundle, so title can read and write it.
     */
    val args:Bundle
        get() {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments()

        }

    /**
     * A null cached value falls back to the "title" argument. The setter writes both copies so the
     * title survives recreation of the fragment.
     */
    open var title:String? = null
       get() {
           if (field == null) {
               field = args.getString("title")
           }
           return field
       }
        set(title) {
           field = title;
           args.putString("title", title)
       }
    protected val binding: B
        get() {
            return _binding
        }




    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Assigned before the subclass hook runs, so that hook can use binding.
        _binding = DataBindingUtil.bind<B>(view)!!
        initView(view);
    }


    abstract fun initView(view: View);
}
