/*
 * Lists project users in an expandable list in which each group is one role entry, and its
 * children are that entry's company users. setData stores the caller's list and redraws, and every
 * count, item and view method indexes into that list by position. Group rows show the role name
 * and an expand arrow. Child rows show a user's first character, full name and the group's role
 * name, coloured by role. Unlike ExProjectMoreUserAdapter, it has no checked-count badge and no
 * per-user marker.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean;

import java.util.List;

public class ExProjectUserAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Stays null until the first non-null setData, which stores the caller's list itself rather
     * than a copy.
     */
    List<ProjectUserBean.DataBean> mData;
    /**
     * Both holders are reassigned at the start of each view call and carry nothing between calls.
     */
    private GroupHolder mGroupHolder;
    private ChildHolder mChildHolder;

    public ExProjectUserAdapter(Context context){
        this.context = context;
    }

    /**
     * 刷新数据
     * @param data
     */
    public void setData(List<ProjectUserBean.DataBean> data){
        // A null argument is ignored, so the previous list stays on screen.
        if (data == null){
            return ;
        }
        this.mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        // Zero groups until data is set.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's company user list, so an empty list gives a
        // group that expands to nothing.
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
        // Child ids are positions within their group and repeat across groups; hasStableIds
        // returns false, so they are not declared stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view brings its holder in its tag. A new view is inflated with no parent, so
        // its root layout_ attributes are not applied.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_group,null);
            mGroupHolder = new GroupHolder(convertView);
            convertView.setTag(mGroupHolder);
        }else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }

        ProjectUserBean.DataBean dataBean = mData.get(groupPosition);
        mGroupHolder.name.setText(dataBean.getName());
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_child,null);
            mChildHolder = new ChildHolder(convertView);
            convertView.setTag(mChildHolder);
        }else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }

        ProjectUserBean.DataBean.CompanyUserBean companyUserBean = mData.get(groupPosition)
                .getCompanyUserList().get(childPosition);
        // The role shown for every child is the parent group's name.
        String type = mData.get(groupPosition).getName();
        // A non-empty name sets the hint to the name's first character; otherwise the hint is cleared.
        if(!TextUtils.isEmpty(companyUserBean.getName())) {
            mChildHolder.nameHint.setText(companyUserBean.getName().substring(0,1));
        } else {
            mChildHolder.nameHint.setText("");
        }

        mChildHolder.name.setText(companyUserBean.getName());
        mChildHolder.role.setText(type);
        // A null group name makes this switch throw, so names must be non-null. The five role
        // strings each colour both the role label and the initial circle; any other name leaves
        // the last styling in place.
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
        // Returning true lets child rows receive clicks.
        return true;
    }

    /**
     * Caches a child row's three text views, so recycled rows skip findViewById.
     */
    class ChildHolder{
        private TextView name,role,nameHint;

        public ChildHolder(View itemV){
            nameHint = (TextView) itemV.findViewById(R.id.nameHint);
            name = (TextView) itemV.findViewById(R.id.name);
            role = (TextView) itemV.findViewById(R.id.role);
        }
    }

    class GroupHolder{
        private TextView name;
        private ImageView call;

        public GroupHolder(View itemV){
            name = (TextView) itemV.findViewById(R.id.name);
            call = (ImageView) itemV.findViewById(R.id.call);
        }
    }
}
