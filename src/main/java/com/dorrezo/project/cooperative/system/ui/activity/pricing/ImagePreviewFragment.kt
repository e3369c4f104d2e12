/*
 * Shows one image, named by a path argument, in a zoomable PhotoView. newInstance stores the path
 * in the fragment arguments, onCreate reads it back, and onViewCreated loads it with Glide. The
 * ending of the path decides between a GIF request and a bitmap request. A missing path closes the
 * host activity instead of leaving an empty screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.photoview.PhotoView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter

import java.util.Locale

class ImagePreviewFragment : BaseFragment<BaseView, SimplePresenter>() {
    /**
     * Null until onCreate finds arguments carrying the "path" key written by newInstance.
     */
    private var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) path = requireArguments().getString("path")
    }

    override fun getLayoutId(): Int {
        return R.layout.ps_preview_image
    }

    /**
     * Left empty; loading is done in onViewCreated, where the PhotoView exists.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<PhotoView>(R.id.preview_image)
        if (path != null) {
            // Lowercased so both "GIF" and "gif" match; the test checks only the last three
            // letters, not a dot before them.
            val gif = path!!.lowercase(Locale.ROOT).endsWith("gif")
            imageView.visibility = View.VISIBLE
            if (gif) {
                // GIFs are decoded at no more than 480 by 800, at high priority, and are never
                // stored in the disk cache, so each opening decodes them again.
                val options = RequestOptions()
                    .override(480, 800)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                Glide.with(requireContext()).asGif().load(path).apply(options).into(imageView)
            } else {
                // Other images use every disk cache strategy, keeping both the source and the
                // decoded result for later openings.
                val options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(requireContext())
                    .asBitmap()
                    .load(path)
                    .apply(options)
                    .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                        // Clearing and failure are left empty, so the view keeps whatever it
                        // showed before.
                        override fun onResourceCleared(placeholder: Drawable?) {

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {

                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Inside this target, getView returns the PhotoView passed to the
                            // constructor, not the fragment's root view.
                            getView().setImageBitmap(resource)
                        }
                    });
            }
        } else {
            requireActivity().finish()
        }
    }

    companion object {
        fun newInstance(path: String): ImagePreviewFragment {
            val fragment = ImagePreviewFragment()
            val args = Bundle()
            args.putString("path", path)
            fragment.arguments = args
            return fragment
        }
    }
}
