/*
 * Shows each work team as three label and value pairs: team name, team size and number educated.
 * The team label is numbered by list position.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ClassBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 班级人数的适配器
 */
public class EducationClassAdapter extends BaseRecyclerAdapter<ClassBean> {

    public EducationClassAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView jiaoyupici=holder.getView(R.id.jiaoyupici);
        TextView zuoyerenshu=holder.getView(R.id.zuoyerenshu);
        TextView jiaoyu=holder.getView(R.id.jiaoyu);
        TextView jiaoyupiciHint=holder.getView(R.id.jiaoyupiciHint);
        TextView zuoyerenshuHint=holder.getView(R.id.zuoyerenshuHint);
        TextView jiaoyuHint=holder.getView(R.id.jiaoyuHint);
        // Labels are 1-based, so position 0 shows "作业班组1:".
        jiaoyupiciHint.setText("作业班组"+(position+1)+":");
        zuoyerenshuHint.setText("作业人数:");
        jiaoyuHint.setText("参加教育人数:");
        // Values are shown as returned by ClassBean with no added text; only the hint labels carry
        // wording.
        jiaoyupici.setText(getItem(position).getClassName());
        zuoyerenshu.setText(getItem(position).getClassCount());
        jiaoyu.setText(getItem(position).getEducationCount());
    }
}
