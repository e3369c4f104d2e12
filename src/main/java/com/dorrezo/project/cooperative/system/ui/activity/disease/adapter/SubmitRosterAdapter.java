/*
 * Renders one card per PeopleRosterDto, filling text views from its fields and loading its nucleic
 * image through Glide. Tapping the image opens a preview in ImageLookActivity, using the list
 * getPreviewList builds from that single path. Tapping the delete button goes through showDialogs,
 * which removes the row only after the user confirms.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.PeopleRosterDto;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class SubmitRosterAdapter extends BaseRecyclerAdapter<PeopleRosterDto> {

    public SubmitRosterAdapter(Context context, int layoutResId, List<PeopleRosterDto> items) {
        super(context, layoutResId, items);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvAge = holder.getView(R.id.tv_age);
        TextView tvGender = holder.getView(R.id.tv_gender);
        TextView tvIdcard = holder.getView(R.id.tv_idcard_no);
        TextView tvPhone = holder.getView(R.id.tv_phone_num);
        TextView tvHjValue = holder.getView(R.id.tv_hj_value);
        TextView tvAddressValue = holder.getView(R.id.tv_address_value);
        TextView tvJkzkValue = holder.getView(R.id.tv_jkzk_value);
        TextView tvHsValue = holder.getView(R.id.tv_hs_value);
        TextView tvGlValue = holder.getView(R.id.tv_gl_value);
        TextView tvJcValue = holder.getView(R.id.tv_jc_value);
        ImageView imgHsbg = holder.getView(R.id.img_hsbg);
        // Delete opens a confirmation dialog rather than removing the row at once.
        View button = holder.getView(R.id.btn_delete);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogs(position);
            }
        });
        imgHsbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to Activity, so the adapter must be constructed with an Activity
                // context or this click throws ClassCastException. The preview opens at index 0 of
                // a list that holds at most one image.
                GPreviewBuilder.from(((Activity)context))
                        .to(ImageLookActivity.class)
                        .setData(getPreviewList(getItem(position).getNucleicImage()))
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        tvName.setText("姓名： "+getItem(position).getName());
        tvAge.setText("年龄： " + getItem(position).getAge());
        // Sex 1 shows male and 2 shows female. Any other value shows the label with no gender.
        if(getItem(position).getSex() == 1){
            tvGender.setText("性别： 男");
        } else if(getItem(position).getSex() == 2){
            tvGender.setText("性别： 女");
        } else {
            tvGender.setText("性别： ");
        }
        tvIdcard.setText(getItem(position).getCardNum());
        tvPhone.setText(getItem(position).getPhone());
        // Joins the province, city and area names with no separator, so A, B and C display as ABC.
        tvHjValue.setText(getItem(position).getProvinceName() + getItem(position).getCityName() + getItem(position).getAreaName());
        tvAddressValue.setText(getItem(position).getLeaveAdress());
        tvJkzkValue.setText(getItem(position).getHealth());
        // Only a flag value of 1 shows the yes text, and 0 or any other value shows no.
        tvHsValue.setText(getItem(position).getIsNucleic() == 1 ? "是" : "否");
        tvGlValue.setText(getItem(position).getIsObservation() == 1 ? "是" : "否");
        tvJcValue.setText(getItem(position).getIsReturn() == 1 ? "是" : "否");
        // Both listener methods return false, so Glide keeps its default handling: the loaded
        // picture on success and R.drawable.empty on failure.
        Glide.with(context).load(getItem(position).getNucleicImage()).apply(new RequestOptions().error(R.drawable.empty)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imgHsbg);
    }

    /**
     * A null or empty path gives an empty list. Any other path gives one ThumbViewInfo whose
     * bounds are an empty Rect.
     */
    public ArrayList<ThumbViewInfo> getPreviewList(String path) {
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        if (!TextUtils.isEmpty(path)) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(path);
            info.setBounds(bounds);
            list.add(info);
        }
        return list;
    }

    /**
     * Builds a confirm/cancel view from dialog_submit and shows it through DialogUtil, where post
     * is the row to drop on confirm.
     */
    private void showDialogs(int post){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_submit, null);
        TextView confirm = view.findViewById(R.id.btn_confirm);
        TextView cancel = view.findViewById(R.id.btn_cancel);
        // The message view is found by an id from the com.drake.brv R class, so dialog_submit must
        // contain a view with that id.
        TextView content = view.findViewById(com.drake.brv.R.id.content);
        content.setText("确定删除？");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before the removal and the success toast, while cancel only
                // dismisses it.
                DialogUtil.dismissDialog();
                remove(post);
                ToastUtils.show("删除成功");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(context, view, 0.9);
    }

}
