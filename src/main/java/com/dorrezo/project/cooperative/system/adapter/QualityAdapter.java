/*
 * Binds one inspection record per row: the grade badge and colours, the photo grid, publisher and
 * time, an overdue notice, a status tag, and a row of action buttons. Each bind builds a fresh
 * ShowPhotoAdapter and QualityEditAdapter from the item, so nothing carries over between rows. The
 * callbacks passed to the constructor go to those inner adapters. Taps on the row's three main
 * regions go to OnItemClick with the bound item. The item's getProjectsInspection(), getBtns() and
 * getTimeOutMsg() are dereferenced without checks, so every item needs them non-null.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.DownloadBean;
import com.dorrezo.project.cooperative.system.bean.ImagesBean;
import com.dorrezo.project.cooperative.system.bean.QualityBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class QualityAdapter extends BaseRecyclerAdapter<QualityBean.DataBean.DatasBean> {
    /**
     * Only click is used by this class. The other two callbacks are handed unchanged to the
     * per-row photo and button adapters.
     */
    OnItemClick click;
    ShowPhotoAdapter.OnItemClick onItemClick;
    QualityEditAdapter.OnItemClick onItemClicks;

    public QualityAdapter(Context context, int layoutResId, OnItemClick click, ShowPhotoAdapter.OnItemClick onItemClick, QualityEditAdapter.OnItemClick onItemClicks) {
        super(context, layoutResId);
        this.click = click;
        this.onItemClick = onItemClick;
        this.onItemClicks = onItemClicks;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        ImageView imgStatus = holder.getView(R.id.imgStatus);
        TextView level = holder.getView(R.id.level);
        RelativeLayout rlStatus = holder.getView(R.id.rlStatus);
        TextView projectName = holder.getView(R.id.projectName);
        TextView record = holder.getView(R.id.record);
        TextView recordHint = holder.getView(R.id.recordHint);
        TextView describeHint = holder.getView(R.id.describeHint);
        TextView describe = holder.getView(R.id.describe);

        RecyclerView photoList = holder.getView(R.id.photoList);
        RecyclerView companyRecyclerView = holder.getView(R.id.recyclerView);

        // A new photo adapter per bind keeps a recycled row from adding its old URLs to the new
        // item's images.
        ShowPhotoAdapter adapter = new ShowPhotoAdapter(context, R.layout.list_item_show_photo, R.layout.list_item_show_big_photo,onItemClick);
        if (getItem(position).getImages()!=null){
            // Two or more images use a 3-column grid and a single image uses one column. When
            // images is null, the layout manager is left as it was and the adapter stays empty.
            if (getItem(position).getImages().size()>1){
                photoList.setLayoutManager(new GridLayoutManager(context,3));
            }else {
                photoList.setLayoutManager(new GridLayoutManager(context,1));
            }
            for (ImagesBean path:getItem(position).getImages()){
                adapter.addData(path.getFileUrl());
            }
        }
        photoList.setAdapter(adapter);
        photoList.setHasFixedSize(true);
        photoList.setNestedScrollingEnabled(false);

        TextView publisher = holder.getView(R.id.name);
        TextView role = holder.getView(R.id.role);
        TextView recovery = holder.getView(R.id.recovery);
        TextView time = holder.getView(cn.jzvd.R.id.time);
        TextView chaoshi = holder.getView(R.id.chaoshi);

        // A recycled holder still shows the previous row's texts, visibility and backgrounds.
        // These are cleared first so that a level outside the switch leaves the row blank rather
        // than stale.
        role.setText("");
        recovery.setText("");
        level.setText("");
        record.setText("");
        describe.setText("");
        describe.setVisibility(View.GONE);
        describeHint.setVisibility(View.GONE);
        imgStatus.setBackgroundResource(0);
        rlStatus.setBackgroundResource(0);
        // Only the three known level families set the hint, record text, icons and colour. Any
        // other non-empty level shows just its own text.
        if (!TextUtils.isEmpty(getItem(position).getProjectsInspection().getLevel())){
            level.setText(getItem(position).getProjectsInspection().getLevel());
            switch (getItem(position).getProjectsInspection().getLevel()) {
                // A pass shows the inspection record under the "巡检描述：" hint and keeps the
                // description line hidden.
                case "合格":
                    recordHint.setText("巡检描述：");
                    record.setText(getItem(position).getProjectsInspection().getRecord());
                    describe.setVisibility(View.GONE);
                    describeHint.setVisibility(View.GONE);
                    imgStatus.setBackgroundResource(R.drawable.hege);
                    rlStatus.setBackgroundResource(R.drawable.circular_top_12_hege);
                    level.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                    break;
                // Both major-hazard levels share this branch. The hazard entry goes in the record
                // slot, the free-text record moves to the description line, and the red styling is
                // applied.
                case "较大及以上安全隐患":
                case "较大及以上质量隐患":
                    recordHint.setText("隐患条目：");
                    record.setText(getItem(position).getProjectsInspection().getEntry());
                    describe.setText(getItem(position).getProjectsInspection().getRecord());
                    describe.setVisibility(View.VISIBLE);
                    describeHint.setVisibility(View.VISIBLE);
                    imgStatus.setBackgroundResource(R.drawable.jiaodayinhuan);
                    rlStatus.setBackgroundResource(R.drawable.circular_12_top_jiaodayinhuan);
                    level.setTextColor(context.getResources().getColor(R.color.color_E25170));
                    break;
                // The two general-hazard levels use the same layout as the major ones, with the
                // amber styling.
                case "一般安全隐患":
                case "一般质量隐患":
                    recordHint.setText("隐患条目：");
                    record.setText(getItem(position).getProjectsInspection().getEntry());
                    describe.setText(getItem(position).getProjectsInspection().getRecord());
                    describe.setVisibility(View.VISIBLE);
                    describeHint.setVisibility(View.VISIBLE);
                    imgStatus.setBackgroundResource(R.drawable.yibanyinhuanxiao);
                    rlStatus.setBackgroundResource(R.drawable.circular_12_top_yibanyinhuan);
                    level.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                    break;
            }
        }


        projectName.setText(getItem(position).getProjectName());
        publisher.setText(getItem(position).getPublisher());
        time.setText(getItem(position).getPublisherTime());

        //超时日期
        if (getItem(position).getOverDate() > 0) {
            // Shown only for a positive overdue count. For example, 3 becomes "已超时3天"; zero or
            // negative hides the view.
            chaoshi.setVisibility(View.VISIBLE);
            chaoshi.setText("已超时" + getItem(position).getOverDate() + "天");
        } else {
            chaoshi.setVisibility(View.GONE);
        }

        //tag需要加上提交的结果
        String tagText = getItem(position).getTimeOutMsg();
        // For a passed record that has a commit type name, the tag becomes that name followed by
        // the result, e.g. name "A" and result "B" give "AB". Otherwise the tag is the raw timeout
        // message.
        if(tagText.equals("巡检合格") || tagText.equals("合格")){
            if(!TextUtils.isEmpty(getItem(position).getProjectsInspection().getCommitTypeName())){
                tagText = getItem(position).getProjectsInspection().getCommitTypeName() +getItem(position).getResult();
            }
        }
        ((TextView)holder.getView(R.id.tv_tag)).setText(tagText);
        // The green background depends on the raw timeout message, not on the possibly rewritten
        // tag text.
        if("已消除".equals(getItem(position).getTimeOutMsg())){
            ((TextView)holder.getView(R.id.tv_tag)).setBackgroundResource(R.drawable.circular_4_green);
        }else {
            ((TextView)holder.getView(R.id.tv_tag)).setBackgroundResource(R.drawable.circular_4_e2);
        }

        // The row's bean and position are passed in so that each button tap can report which
        // inspection record it belongs to.
        QualityEditAdapter adapter1 = new QualityEditAdapter(context, R.layout.list_item_quality_edit, onItemClicks,getItem(position),position);
        companyRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        companyRecyclerView.setAdapter(adapter1);
        List<DownloadBean.DataBean> datas = new ArrayList<>();
        QualityBean.DataBean.DatasBean bean = getItem(position);
        // Button order: "资料查看" always comes first. "处理记录" plus the record count is added unless
        // the result is "合格". The follow label comes next, then the optional undo, supervise and
        // process buttons as the btns flags allow. With the 3-column grid, a fourth button starts
        // a second line.
        datas.add(new DownloadBean.DataBean("资料查看"));
        if(!"合格".equals(getItem(position).getResult())){
            // The count is appended to the label, e.g. 2 gives "处理记录2". This is why
            // QualityEditAdapter matches labels by prefix.
            datas.add(new DownloadBean.DataBean("处理记录"+getItem(position).getProcessingRecordCount()));
        }
        datas.add(new DownloadBean.DataBean(getItem(position).getBtns().isIsAttention()?"已关注":"关注"));
        if (getItem(position).getBtns().isUndoButton()){
            datas.add(new DownloadBean.DataBean("撤销提交"));
        }
        if (getItem(position).getBtns().isSupervisionButton()){
            datas.add(new DownloadBean.DataBean("督办"));
        }
        if (getItem(position).getBtns().isProcessingButton()){
            datas.add(new DownloadBean.DataBean("处理"));
        }

        adapter1.setData(datas);

        RelativeLayout rlItem = holder.getView(R.id.rlItem);
        RelativeLayout rlItem1 = holder.getView(R.id.rlItem1);
        RelativeLayout rlItem3 = holder.getView(R.id.rlItem3);
        // All three regions forward the same item. The position is the one captured at bind time.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
        rlItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
        rlItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });

    }

    public interface OnItemClick {
        void onItemClickListener(QualityBean.DataBean.DatasBean bean);
    }
}
