/*
 * Lets the user pick hazard entries in two steps. A level is chosen from a fixed four-item dialog,
 * or preset by the caller. A category tree for that level is then loaded from the server, or from
 * a locally stored list when offline, and shown in a picker dialog. Picking a node fills the
 * unselected list, and clicks move entries between the unselected and selected adapters.
 * Submitting returns the selected entries and the level title as the activity result. projectType
 * must be set before the tree is requested, and shownEntries records what the last picked node
 * offered.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.EntiresAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChildsBean;
import com.dorrezo.project.cooperative.system.bean.EntriesBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityTroubleTypeBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.fragment.ScreenEntriesDialogFragment;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.InternetUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both click interfaces land on the overloaded onItemClickListener: the boolean-and-ChildsBean
 * form comes from the two entry adapters, and the ScreenBean form comes from the level dialog.
 */
public class ScreenEntriesActivity extends BaseActivity implements EntiresAdapter.OnItemClick, ScreenTypeAdapter.OnItemClick {
    @BindView(R.id.selectHint)
    TextView selectHint;//已选
    @BindView(R.id.selectRecyclerView)
    RecyclerView selectRecyclerView;
    @BindView(R.id.unSelectHint)
    TextView unSelectHint;//未选
    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.typeView)
    View typeView;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.unSelectRecyclerView)
    RecyclerView unSelectRecyclerView;
    @BindView(R.id.submit)
    TextView submit;
    EntiresAdapter addEntiresAdapter;//可添加的条目集合
    EntiresAdapter subtractEntiresAdapter;//已选择的条目集合
    ScreenTypeAdapter screenTypeAdapter;
    /**
     * Top-level categories of the current level, rebuilt on every load. secondList is filled
     * alongside it but skips nodes whose child list is null, so its indexes line up with firstList
     * only when every node has children.
     */
    List<EntriesBean.DataBean> firstList;
    List<List<EntriesBean.DataBean.ChildsBeanXX>> secondList;
    /**
     * Level title: sent as the "level" request parameter, matched against stored types when
     * offline, and returned to the caller as "riskTitle".
     */
    String projectType;
    OptionsPickerView pvOptions;
    /**
     * Copy of the entries offered by the most recently picked node; it decides whether a removed
     * entry goes back into the unselected list.
     */
    List<ChildsBean> shownEntries = new ArrayList<>();//当前类型的条目


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_entries;
    }

    @Override
    protected void initView() {
        setTitle("隐患条目");
        showBackwardViewIco(R.drawable.back);
        // Both entry adapters report clicks to this activity; they differ only in row layout and
        // the boolean flag.
        addEntiresAdapter = new EntiresAdapter(this, R.layout.list_item_screen_add_entries, this, true);
        subtractEntiresAdapter = new EntiresAdapter(this, R.layout.list_item_screen_entries, this, false);
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectRecyclerView.setAdapter(subtractEntiresAdapter);
        unSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        unSelectRecyclerView.setAdapter(addEntiresAdapter);
        screenTypeAdapter = new ScreenTypeAdapter(this, R.layout.list_item_deal_project, this);
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        // A caller can preset the level through the "level" extra, so the type row can be used
        // without opening the level dialog first.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("level"))) {
            projectType = getIntent().getStringExtra("level");
            project.setText(projectType);
            type.setText("");
        }
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rlProject, R.id.rlType, R.id.submit})
    public void onViewClicked(View view) {
        // Dispatches the three clickable rows bound in the view binding.
        switch (view.getId()) {
            case R.id.rlProject:
                List<ScreenBean> list = new ArrayList<>();
                // Each option's title becomes projectType when picked; the numbers 1 to 4 are item
                // ids.
                list.add(new ScreenBean("level", "一般质量隐患", 1));
                list.add(new ScreenBean("level", "较大及以上质量隐患", 2));
                list.add(new ScreenBean("level", "一般安全隐患", 3));
                list.add(new ScreenBean("level", "较大及以上安全隐患", 4));
                screenTypeAdapter.setData(list);
                DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter);
                break;
            case R.id.rlType:
                // Checks the displayed level text rather than projectType; both are always set
                // together, from the intent extra or the level dialog.
                if (TextUtils.isEmpty(project.getText().toString().trim())) {
                    ToastUtil.toast(this, "请先选择条目属性");
                    return;
                }
                // The loading dialog opened here is closed on every path that follows: each
                // observer callback online, and the end of getOffLineEntries offline.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestTypeData();
                break;
            case R.id.submit:
                // At least one entry must be selected; the adapter's whole list is passed in the
                // result under "beanList".
                if (subtractEntiresAdapter.getItemCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("beanList", (Serializable) subtractEntiresAdapter.getDataAll());
                    intent.putExtra("riskTitle", projectType);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.toast(this, "请先选择条目");
                }
                break;
        }
    }

    boolean isOffLine() {
        return !InternetUtil.isNetworkConnected(this);
    }

    /**
     * Offline, it falls back to the stored tree. Online, it posts the level and handles the reply
     * by code: 200 rebuilds the tree and opens the picker, 401 shows the exit dialog, and any
     * other code is shown followed by the message, so code 500 with message "fail" shows
     * "500fail".
     */
    void requestTypeData() {
        if (isOffLine()) {
            getOffLineEntries();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("level", projectType);
        compositeDisposable.add(HttpMethod.getInstance().getEntry(new DisposableObserver<EntriesBean>() {
            @Override
            public void onNext(EntriesBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // Clearing first keeps a repeated request from appending a second copy of the
                    // tree.
                    firstList.clear();
                    secondList.clear();
                    firstList.addAll(resourceBeanHttpResult.getData());
                    for (int i = 0; i < firstList.size(); i++) {
                        List<EntriesBean.DataBean.ChildsBeanXX> childs = new ArrayList<>();
                        if (firstList.get(i) != null && firstList.get(i).getChilds() != null) {
                            childs.addAll(firstList.get(i).getChilds());
                            secondList.add(childs);
                        }
                    }
                    showOptions();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }
        }, map));
    }

    /**
     * Reads the list stored under "trouble_type" and uses the first bean whose type is a substring
     * of projectType. A type "B" matches the title "A B C". If no bean matches, no picker opens
     * and no message appears, but the loading dialog is still closed.
     */
    void getOffLineEntries() {
        List<QualityTroubleTypeBean> list = (List<QualityTroubleTypeBean>) SPUtil.getObject(this, "trouble_type", List.class);
        if (list != null) {
            for (QualityTroubleTypeBean bean : list) {
                if (projectType.contains(bean.getType())) {
                    firstList.clear();
                    secondList.clear();
                    firstList.addAll(bean.getValue());
                    for (int i = 0; i < firstList.size(); i++) {
                        List<EntriesBean.DataBean.ChildsBeanXX> childs = new ArrayList<>();
                        if (firstList.get(i) != null && firstList.get(i).getChilds() != null) {
                            childs.addAll(firstList.get(i).getChilds());
                            secondList.add(childs);
                        }
                    }
                    showOptions();
                    break;
                }
            }
        } else {
            ToastUtil.toast(mAc, "数据异常");
        }
        LoadingDialogUtil.cancelProgressDialog();
    }

    @Override
    public void onItemClickListener(boolean isadd, ChildsBean listBeanX) {
        if (isadd) {
            for (ChildsBean bean : subtractEntiresAdapter.getDataAll()) {
                // An entry selected under this node can still appear in the unselected list after
                // the node is picked again, because showOptions builds new objects; this id check
                // is what prevents it being selected twice.
                if (bean.getId().equals(listBeanX.getId())) {
                    showToast("已选择该隐患条目");
                    return;
                }
            }
            subtractEntiresAdapter.addData(listBeanX);
            addEntiresAdapter.getDataAll().remove(listBeanX);
        } else {
            if (isShownEntry(listBeanX)) {
                addEntiresAdapter.addData(listBeanX);
            }
            subtractEntiresAdapter.getDataAll().remove(listBeanX);
        }
        subtractEntiresAdapter.notifyDataSetChanged();
        addEntiresAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickListener(ScreenBean listBeanX) {
        projectType = listBeanX.getTitle();
        project.setText(listBeanX.getTitle());
        type.setText("");
        addEntiresAdapter.getDataAll().clear();
        addEntiresAdapter.notifyDataSetChanged();
        subtractEntiresAdapter.getDataAll().clear();
        subtractEntiresAdapter.notifyDataSetChanged();
        DialogUtil.dismissDialog();
    }

    /**
     * Matches by id, not object identity, because the entries are rebuilt each time a node is
     * picked.
     */
    private boolean isShownEntry(ChildsBean entry) {
        for (ChildsBean bean : shownEntries) {
            if (bean.getId().equals(entry.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty tree only shows a toast. Otherwise the picker shows the level title and the
     * top-level nodes, and its callback turns the chosen node into ChildsBean entries for the
     * unselected list.
     */
    void showOptions() {
        if (firstList.size() == 0) {
            ToastUtil.toast(this, "暂无数据");
            return;
        }
        ScreenEntriesDialogFragment.newInstance(project.getText().toString(), firstList, new ScreenEntriesDialogFragment.OnScreenChooseListener() {
            @Override
            public void onChoose(EntriesBean.DataBean firstBean, EntriesBean.DataBean.ChildsBeanXX secondBean) {
                project.getText().toString();
                // A null second-level choice means only a top-level node was picked, which offers
                // no entries.
                if (secondBean == null) {
                    type.setText(firstBean.getText());
                    addEntiresAdapter.setData(new ArrayList<>());
                } else {
                    type.setText(secondBean.getText());
                    // A second-level node with children offers one entry per child. A node without
                    // children offers itself as the single entry, so a leaf at either depth can be
                    // selected.
                    if (secondBean.getChilds() != null && !secondBean.getChilds().isEmpty()) {
                        List<ChildsBean> entriesChilds = new ArrayList<>();
                        for (EntriesBean.DataBean.ChildsBeanXX.ChildsBeanX child : secondBean.getChilds()) {
                            ChildsBean bean = new ChildsBean();
                            bean.setText(child.getText());
                            bean.setValue(child.getValue());
                            bean.setId(child.getId());
                            entriesChilds.add(bean);
                        }
                        addEntiresAdapter.setData(entriesChilds);
                    } else {
                        List<ChildsBean> entriesChilds = new ArrayList<>();
                        ChildsBean bean = new ChildsBean();
                        bean.setId(secondBean.getId());
                        bean.setText(secondBean.getText());
                        bean.setValue(secondBean.getValue());
                        entriesChilds.add(bean);
                        addEntiresAdapter.setData(entriesChilds);
                    }
                }
                // Copied rather than shared, so removing entries from the adapter later does not
                // change what isShownEntry accepts.
                shownEntries = new ArrayList<>(addEntiresAdapter.getDataAll());
            }
        }).show(getSupportFragmentManager(), "ScreenEntriesDialogFragment");
    }

}
