// Stand-in for GPreview (not served): only the members this app calls.
package com.previewlibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Pages through the images given by GPreviewBuilder, one PhotoFragment each, loaded through the
 * ZoomMediaLoader's loader (local files are decoded directly when no loader is set). With the
 * Number indicator it shows "index/count".
 */
public class GPreviewActivity extends FragmentActivity {
    static final String KEY_IMAGES = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_SINGLE_FLING = "isSingleFling";

    protected ArrayList<IThumbViewInfo> imgUrls;
    protected int currentIndex;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrls = getIntent().getParcelableArrayListExtra(KEY_IMAGES);
        if (imgUrls == null) imgUrls = new ArrayList<>();
        currentIndex = getIntent().getIntExtra(KEY_POSITION, 0);
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        Object type = getIntent().getSerializableExtra(KEY_TYPE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        // With the Dot type this stub shows no indicator at all, while GPreview draws a row of
        // dots for that type.
        indicator.setVisibility(type == GPreviewBuilder.IndicatorType.Dot ? View.GONE : View.VISIBLE);
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(imgUrls.get(position).getUrl(), singleFling);
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                indicator.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        if (currentIndex < 0 || currentIndex >= imgUrls.size()) currentIndex = 0;
        viewPager.setCurrentItem(currentIndex, false);
        indicator.setText(imgUrls.isEmpty() ? "" : (currentIndex + 1) + "/" + imgUrls.size());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** One image page. */
    public static class PhotoFragment extends Fragment {
        static PhotoFragment newInstance(String url, boolean singleFling) {
            PhotoFragment f = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putBoolean("singleFling", singleFling);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain ImageView with no pinch zoom or drag, unlike GPreview, which shows each page
            // in its own zoomable photo view.
            final ImageView image = new ImageView(requireContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = requireArguments().getString("url");
            if (requireArguments().getBoolean("singleFling")) {
                image.setOnClickListener(v -> requireActivity().finish());
            }
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (url == null) return image;
            if (loader != null) {
                MySimpleTarget target = new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) image.setImageDrawable(errorDrawable);
                    }
                };
                if (url.toLowerCase().endsWith(".gif")) loader.displayGifImage(this, url, image, target);
                else loader.displayImage(this, url, image, target);
            } else if (!url.startsWith("http")) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inSampleSize = 2;
                Bitmap b = BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url, o);
                if (b != null) image.setImageBitmap(b);
            }
            return image;
        }

        @Override
        public void onStop() {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) loader.onStop(this);
            super.onStop();
        }
    }
}
