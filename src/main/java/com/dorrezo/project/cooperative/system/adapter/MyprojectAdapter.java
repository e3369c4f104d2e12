/*
 * Lists projects with their name and a role badge taken from the first entry of each project's
 * role list. Each bind first clears the icon, the badge background and colour, and both texts. It
 * then restyles them from that first role, so a recycled row never keeps a previous project's
 * look. A tap hands the project entry to the OnItemClick given at construction.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class MyprojectAdapter extends BaseRecyclerAdapter<MyProjectBean.ListBeanX> {
    /**
     * Receives the tapped project; it is invoked directly on each row click.
     */
    private OnItemClick click;

    public MyprojectAdapter(Context context, int layoutRes, OnItemClick click) {
        super(context, layoutRes);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        ImageView roleIcon = (ImageView) holder.getView(R.id.roleIcon);
        TextView roleName = (TextView) holder.getView(R.id.roleName);
        TextView role = holder.getView(R.id.role);
        TextView roles = holder.getView(R.id.roles);

        roleName.setText(getItem(position).getProjectName());
        // Passing 0 removes any background drawable left on this recycled view by an earlier bind.
        roleIcon.setBackgroundResource(0);
        role.setBackgroundResource(0);
        // Copies the colours of the roles text onto the badge as its neutral colour, before any
        // role-specific colour is applied.
        role.setTextColor(roles.getTextColors());
        role.setText("");
        roles.setText("");
        // With a null or empty role list, the role views stay cleared as above.
        if (getItem(position).getList() != null && getItem(position).getList().size() > 0) {
            // Only the first role in the list decides the styling. Each of five fixed names maps
            // to its own icon, badge drawable and text colour.
            switch (getItem(position).getList().get(0).getName()) {
                case "监理":
                    roleIcon.setBackgroundResource(R.drawable.jianli);
                    role.setBackgroundResource(R.drawable.circular_2_jianli);
                    role.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                    break;
                case "设计":
                    roleIcon.setBackgroundResource(R.drawable.sheji);
                    role.setBackgroundResource(R.drawable.circular_2_sheji);
                    role.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                    break;
                case "业主":
                    roleIcon.setBackgroundResource(R.drawable.yezhu);
                    role.setBackgroundResource(R.drawable.circular_2_yezhu);
                    role.setTextColor(context.getResources().getColor(R.color.color_E25170));
                    break;
                case "施工":
                    roleIcon.setBackgroundResource(R.drawable.shigong);
                    role.setBackgroundResource(R.drawable.circular_2_shigong);
                    role.setTextColor(context.getResources().getColor(R.color.baseblue));
                    break;
                case "跟审":
                    roleIcon.setBackgroundResource(R.drawable.genshen);
                    role.setBackgroundResource(R.drawable.circular_2_genshen);
                    role.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                    break;
                // Any other name leaves the icon, badge background and colour as cleared above.
                // Only the texts below are set.
                default:
            }
            // Whichever branch ran, the badge text is the first role's name and the roles view
            // gets that entry's getRoles text.
            role.setText(getItem(position).getList().get(0).getName());
            roles.setText(getItem(position).getList().get(0).getRoles());
        }
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(MyProjectBean.ListBeanX listBeanX);
    }
}
