/*
 * Shows work-team rows with the team name, team size and number of people educated, using
 * BaseQuickAdapter's own data list; taps on each row's delete icon go to the owner's child click
 * listener.
 */
package com.dorrezo.project.cooperative.system.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ClassBean;

public class EduClassAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    public EduClassAdapter() {
        super(R.layout.list_item_education_class);
        // Registering ivDel makes taps on the delete icon arrive as child clicks carrying the row
        // position, separate from row clicks.
        addChildClickViewIds(R.id.ivDel);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassBean o) {
        // %s formats through String.valueOf, so a null count is shown as "null".
        baseViewHolder.setText(R.id.tvClassName, o.getClassName())
                .setText(R.id.tvClassCount, String.format("班组人数：%s", o.getClassCount()))
                .setText(R.id.tvClassEduCount, String.format("教育人数：%s", o.getEducationCount()));
    }
}
