/*
 * Edits a list of ClassBean rows, each with three EditTexts whose changes are written straight
 * back into the bean at that row as trimmed text. replaceWatcher keeps exactly one watcher per
 * field, so a recycled row writes only into the item it is currently bound to. The public isMust
 * flag is read on each bind and switches the required marker on the three hint labels.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ClassBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ClassAdapter extends BaseRecyclerAdapter<ClassBean> {
    /**
     * Read only in convert, so a change reaches rows already on screen only after a refresh such
     * as notifyDataSetChanged.
     */
    public boolean isMust = true;
    public ClassAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        EditText title = (EditText) holder.getView(R.id.title);
        EditText number = (EditText) holder.getView(R.id.number);
        EditText educationNumber = (EditText) holder.getView(R.id.educationNumber);
        // nameView is shown on every row except the last: with 3 items, rows 0 and 1 show it and
        // row 2 hides it.
        holder.getView(R.id.nameView).setVisibility(position<getItemCount()-1?View.VISIBLE:View.GONE);

        if(isMust){
            ((TextView)holder.getView(R.id.nameHint)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.bitian, 0, 0, 0);
            ((TextView)holder.getView(R.id.numberHint)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.bitian, 0, 0, 0);
            ((TextView)holder.getView(R.id.educationNumberHint)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.bitian, 0, 0, 0);
        }else {
            ((TextView)holder.getView(R.id.nameHint)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.drawable_null, 0, 0, 0);
            ((TextView)holder.getView(R.id.numberHint)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.drawable_null, 0, 0, 0);
            ((TextView)holder.getView(R.id.educationNumberHint)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.drawable_null, 0, 0, 0);
        }


        // Each watcher captures this bind's position, so typing in title stores the trimmed text
        // as that item's class name.
        replaceWatcher(title, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem(position).setClassName(title.getText().toString().trim());
            }
        });
        replaceWatcher(number, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem(position).setClassCount(number.getText().toString().trim());
            }
        });
        replaceWatcher(educationNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem(position).setEducationCount(educationNumber.getText().toString().trim());
            }
        });
    }

    /**
     * Removes the watcher that the previous bind stored on this EditText before it adds the new
     * one; without this step a recycled view would keep its old watchers and also write into the
     * item it showed before. The watcher is kept as a tag keyed by the view's own id, which is a
     * resource id as setTag(int, Object) requires, so each of the three fields keeps its own slot.
     */
    private static void replaceWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }
}
