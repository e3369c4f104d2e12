/*
 * Shows the change-measurement entries for one metering payment record that is passed in through
 * the intent. initView sets up the title bar and registers the screen with the application's
 * go-work list, then builds the adapter and calls initData. initData fills the header from the
 * record and asks the presenter for the list, keyed by the record's contract and metering ids. The
 * presenter answers through getChangeMeasureListNext or getChangeMeasureListError. Each closes the
 * progress dialog and sets the LoadingLayout state, so the adapter has to exist before the request
 * goes out.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeMeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.ChangeMeasureBean;
import com.dorrezo.project.cooperative.system.bean.ChangeMeasurementBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.ChangeMeasureContract;
import com.dorrezo.project.cooperative.system.presenter.ChangeMeasureListPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class ChangeMeasurementListActivity extends BaseActivity<ChangeMeasureContract.View,ChangeMeasureListPresenter>
        implements ChangeMeasureContract.View {
    @BindView(R.id.imgBase)
    ImageView imgBase;
    @BindView(R.id.contractBaseHint)
    TextView contractBaseHint;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.numberBase)
    TextView numberBase;
    @BindView(R.id.timeBase)
    TextView timeBase;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    String statusFormat="%s（%s）";
    /**
     * Record read from the "bean" extra in initData; it supplies the header texts and both request
     * ids.
     */
    MeasureBean.MeteringPayMapListBean bean;
    /**
     * Row adapter built in initAdapter; getChangeMeasureListNext replaces its whole contents.
     */
    BaseQuickAdapter<ChangeMeasurementBean, BaseViewHolder> adaper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ChangeMeasureListPresenter initPresenter() {
        return new ChangeMeasureListPresenter();
    }
    /**
     * Puts the record in as a Serializable extra under "bean", the same key initData reads back; a
     * null context starts nothing.
     */
    public static void startActivityWithMeasureDetailId(Context mContext, MeasureBean.MeteringPayMapListBean bean) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, ChangeMeasurementListActivity.class);
            intent.putExtra("bean",bean);
            mContext.startActivity(intent);
        }
    }
    @Override
    protected void initView() {
        setTitle("变更计量列表");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // Adds this activity to the application's go-work list, the list that the
        // exitGoWorkActivity call in onForward acts on.
        MyApplication.getInstance().addGoWorkActivity(this);
        loading.setStatus(LoadingLayout.Loading);
        showTitleLine();
        // Built before initData sends the request, because the success callback writes straight
        // into adaper.
        initAdapter();
        initData();
    }


    void initData(){
        // The cast relies on the extra having been put by startActivityWithMeasureDetailId under
        // the "bean" key.
        bean= (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        numberBase.setText("计量期次："+bean.getMeteringBetch());
        timeBase.setText("计量时间："+bean.getMeteringDate());
        contract.setText(bean.getContractName());
        loading.setStatus(LoadingLayout.Loading);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The two parameters sent to the presenter are contractId and meteringId, both taken from
        // the record above.
        Map<String,String> map=new HashMap<>();
        map.put("contractId",bean.getContractId());
        map.put("meteringId",bean.getMeteringId());
        presenter.getChangeMeasureList(map,mAc);
    }
    void initAdapter(){
        adaper=new BaseQuickAdapter<ChangeMeasurementBean, BaseViewHolder>(R.layout.list_item_change_measurement) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChangeMeasurementBean changeMeasurementBean) {
                TextView accessory = baseViewHolder.findView(R.id.accessory);
                TextView phone = baseViewHolder.findView(R.id.money);
                TextView status = baseViewHolder.findView(R.id.projectName);
                TextView time = baseViewHolder.findView(R.id.time);
                accessory.setText("附件："+changeMeasurementBean.getFileNum()+"个");
                phone.setText("变更依据："+changeMeasurementBean.getPayGist());
                status.setText("¥"+changeMeasurementBean.getMeteringMoney());
                time.setText(changeMeasurementBean.getTime());
            }
        };
        // A LinearLayoutManager with no orientation argument lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adaper);
        adaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

            }
        });
    }


    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // After the base handling, hands control to the application's go-work list.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // After the base handling, finishes only this screen.
        finish();
    }

    @Override
    public void getChangeMeasureListNext(ChangeMeasureBean data) {
        // The dialog is closed before the null check, so it goes away on a null reply too; in that
        // case the LoadingLayout stays in its Loading state.
        LoadingDialogUtil.cancelProgressDialog();
        if(data==null){
            return;
        }
        // setList replaces any earlier rows; with three entries the count reads "数量：3" and the
        // layout shows Success, and with zero entries it shows Empty.
        adaper.setList(data.getList());
        number.setText("数量："+data.getList().size());
        loading.setStatus(adaper.getItemCount()>0?LoadingLayout.Success:LoadingLayout.Empty);
    }

    @Override
    public void getChangeMeasureListError(String Msg) {
        // On error the dialog closes, the message is toasted and the layout shows Error; the
        // adapter keeps whatever rows it already had.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this,Msg);
        loading.setStatus(LoadingLayout.Error);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_measurement_list;
    }


}
