/*
 * Shows project users in an expandable list in which each group is one ProjectUserBean.DataBean
 * whose name is a role, and its children are that entry's company users. setData stores the
 * caller's list and redraws, and the count, item and view methods then index straight into that
 * list by group and child position. Group rows show the role name, a checked-count badge and an
 * arrow that follows the expanded state. Child rows show a user's first character, name, the
 * group's role as a coloured label, and a marker from the user's own check flag.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean;

import java.util.List;

public class ExProjectMoreUserAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ProjectUserBean.DataBean> mData;
    /**
     * Each getGroupView or getChildView call reassigns these before use, so they carry nothing
     * from one call to the next.
     */
    private GroupHolder mGroupHolder;
    private ChildHolder mChildHolder;

    public ExProjectMoreUserAdapter(Context context){
        this.context = context;
    }

    /**
     * 刷新数据
     * @param data
     */
    public void setData(List<ProjectUserBean.DataBean> data){
        // A null list is ignored, so the current data and display stay as they are. Otherwise the
        // list reference itself is kept rather than a copy, so later changes to it appear on the
        // next notifyDataSetChanged.
        if (data == null){
            return ;
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object setData stored, or null before the first non-null setData.
     */
    public List<ProjectUserBean.DataBean> getData(){
        return mData;
    }
    @Override
    public int getGroupCount() {
        // An unset list counts as zero groups, so the adapter shows nothing until data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose company user list is empty expands to nothing.
        return mData.get(groupPosition).getCompanyUserList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getCompanyUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and child ids repeat across groups, which matches hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view reuses the holder kept in its tag and skips findViewById. A new view is
        // inflated with no parent, so the layout root's own layout_ attributes are not applied.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_group,null);
            mGroupHolder = new GroupHolder(convertView);
            convertView.setTag(mGroupHolder);
        }else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }

        ProjectUserBean.DataBean dataBean = mData.get(groupPosition);
        mGroupHolder.name.setText(dataBean.getName());
        // The badge hides when the count is zero or below. Concatenating with an empty string
        // hands setText text, so the count is never taken as a resource id.
        mGroupHolder.num.setVisibility(dataBean.getCheckNum()>0?View.VISIBLE:View.GONE);
        mGroupHolder.num.setText(dataBean.getCheckNum()+"");
        // The arrow is set on every bind, because a recycled group view may come from either
        // state.
        if(isExpanded){
            mGroupHolder.call.setImageResource(R.drawable.xialalz);
        }else{
            mGroupHolder.call.setImageResource(R.drawable.moreblue);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_child_more,null);
            mChildHolder = new ChildHolder(convertView);
            convertView.setTag(mChildHolder);
        }else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }

        ProjectUserBean.DataBean.CompanyUserBean companyUserBean = mData.get(groupPosition)
                .getCompanyUserList().get(childPosition);
        // The role label and its colours come from the parent group's name, not from the user.
        String type = mData.get(groupPosition).getName();
        // A non-empty name sets the hint to its first character; otherwise the hint is cleared.
        if(!TextUtils.isEmpty(companyUserBean.getName())) {
            mChildHolder.nameHint.setText(companyUserBean.getName().substring(0,1));
        } else {
            mChildHolder.nameHint.setText("");
        }

        mChildHolder.name.setText(companyUserBean.getName());
        mChildHolder.role.setText(type);
        // Re-applied on each bind, so a recycled row matches its current user's check flag.
        mChildHolder.call.setBackgroundResource(companyUserBean.isCheck()?R.drawable.personcheck:R.drawable.personuncheck);

        // Switching on a null group name throws, so group names must be non-null. Each of the five
        // role strings sets matching colours on both the role label and the initial circle; any
        // other name leaves those views with the styling they last had.
        switch (type){
            case "业主":
                mChildHolder.role.setBackgroundResource(R.drawable.circular_2_yezhu);
                mChildHolder.role.setTextColor(context.getResources().getColor(R.color.color_E25170));
                mChildHolder.nameHint.setBackgroundResource(R.drawable.circle_yezhu);
                mChildHolder.nameHint.setTextColor(context.getResources().getColor(R.color.color_E25170));
                break;
            case "施工":
                mChildHolder.role.setBackgroundResource(R.drawable.circular_2_shigong);
                mChildHolder.role.setTextColor(context.getResources().getColor(R.color.baseblue));
                mChildHolder.nameHint.setBackgroundResource(R.drawable.circle_shigong);
                mChildHolder.nameHint.setTextColor(context.getResources().getColor(R.color.baseblue));
                break;
            case "监理":
                mChildHolder.role.setBackgroundResource(R.drawable.circular_2_jianli);
                mChildHolder.role.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                mChildHolder.nameHint.setBackgroundResource(R.drawable.circle_jianli);
                mChildHolder.nameHint.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                break;
            case "设计":
                mChildHolder.role.setBackgroundResource(R.drawable.circular_2_sheji);
                mChildHolder.role.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                mChildHolder.nameHint.setBackgroundResource(R.drawable.circle_shenji);
                mChildHolder.nameHint.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                break;
            case "跟审":
                mChildHolder.role.setBackgroundResource(R.drawable.circular_2_genshen);
                mChildHolder.role.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                mChildHolder.nameHint.setBackgroundResource(R.drawable.circle_genshen);
                mChildHolder.nameHint.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                break;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on child rows.
        return true;
    }
    /**
     * 显示用户姓名和角色
     */
    class ChildHolder{
        private TextView name,role,nameHint;
        private ImageView call;
        private RelativeLayout rl_child;

        public ChildHolder(View itemV){
            nameHint = (TextView) itemV.findViewById(R.id.nameHint);
            name = (TextView) itemV.findViewById(R.id.name);
            role = (TextView) itemV.findViewById(R.id.role);
            call = (ImageView) itemV.findViewById(R.id.call);
            rl_child = (RelativeLayout) itemV.findViewById(R.id.rl_child);

        }
    }

    /**
     * 显示用户各角色
     */
    class GroupHolder{
        private TextView name,num;
        private ImageView call;

        public GroupHolder(View itemV){
            name = (TextView) itemV.findViewById(R.id.name);
            call = (ImageView) itemV.findViewById(R.id.call);
            num = (TextView) itemV.findViewById(R.id.tv_num);
        }
    }
}
