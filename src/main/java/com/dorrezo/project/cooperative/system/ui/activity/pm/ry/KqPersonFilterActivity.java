/*
 * Lets the user pick a unit and then a person from that unit, and hands the choice back to the
 * calling fragment as a KqPersonParams. A fragment starts it through startActivityForResult,
 * passing optional starting picks in the "bean" extra. initView restores those picks, marks them
 * in the two list adapters and shows them in the two labels. Tapping either picker view fetches a
 * list over the network, guarded by the shared isLoading flag, and shows it in a bottom list
 * dialog. Choosing an item updates personParams, the adapter highlight and the labels, and submit
 * returns the params once both picks are set.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.KqPersonParams;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class KqPersonFilterActivity extends BaseActivity {

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.person)
    TextView person;
    /**
     * Holds the current picks and is never null after initView, because a missing or null extra is
     * replaced by an empty instance. The same object is returned on submit.
     */
    private KqPersonParams personParams;
    /**
     * The adapters live as long as the activity, so the highlighted id and the loaded lists
     * survive between dialog openings.
     */
    private CompanyAdapter companyAdapter = new CompanyAdapter();
    private PersonAdapter personAdapter = new PersonAdapter();
    /**
     * Shared by both pickers: compareAndSet claims it before a list request and the request's
     * callbacks release it. While it is held, a tap on either picker does nothing, so only one
     * list request runs at a time.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Holds the request subscriptions so that onDestroy can dispose of any that are still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The result comes back to this fragment's onActivityResult under requestCode. A null bean
     * gives empty starting params.
     */
    public static void startActivityForResult(Fragment context, KqPersonParams bean, int requestCode) {
        Intent intent = new Intent(context.getActivity(), KqPersonFilterActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kq_person_filter;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("筛选");
        showBackwardViewIco(R.drawable.back);
        // With no extra, or an extra holding null, personParams stays null here and is replaced by
        // a fresh instance just below.
        if (getIntent().hasExtra("bean")) {
            personParams = (KqPersonParams) getIntent().getSerializableExtra("bean");
        }
        if (personParams == null) {
            personParams = new KqPersonParams();
        }
        // Seeds the adapters' highlighted ids from the incoming picks, so the previous choice is
        // already red when its dialog first opens.
        if (personParams.getCompany() != null) {
            companyAdapter.setCompanyId(personParams.getCompany().getId());
        }
        if (personParams.getPerson() != null) {
            personAdapter.setPersonId(personParams.getPerson().getUserId());
        }
        update();
        // A new company invalidates the person: the person pick, the cached person list and its
        // highlight are all cleared. For example, switching from company A to company B leaves the
        // person empty, and check() rejects submit until a person from B is chosen.
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyBean item = companyAdapter.getItem(position);
            personParams.setCompany(item);
            personParams.setPerson(null);
            personAdapter.setList(new ArrayList<>());
            personAdapter.setPersonId(null);
            companyAdapter.setCompanyId(item.getId());
            update();
            DialogUtil.dismissDialog();
        });
        personAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProjectMemberItemBean item = personAdapter.getItem(position);
            personParams.setPerson(item);
            personAdapter.setPersonId(item.getUserId());
            update();
            DialogUtil.dismissDialog();
        });
    }

    /**
     * Redraws both labels from personParams. A null company or person clears its label instead of
     * leaving stale text, so call this after every change to the picks.
     */
    private void update() {
        if (personParams.getCompany() != null) {
            company.setText(personParams.getCompany().getName());
        } else {
            company.setText(null);
        }
        if (personParams.getPerson() != null) {
            person.setText(personParams.getPerson().getUsername());
        } else {
            person.setText(null);
        }
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // This path does not call setResult, so no params are handed back.
        finish();
    }

    /**
     * One handler serves the submit button and two views bound by raw numeric ids. These ids must
     * match the ones wired up in the binding class.
     */
    @OnClick({R.id.submit, 2131298269, 2131298313})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (check()) {
                    // Logs the outgoing params as JSON at error level before returning them.
                    Log.e("PersonTAG", GsonUtils.toJson(personParams));
                    Intent intent = new Intent();
                    intent.putExtra("bean", personParams);
                    // The caller reads the params back from the "bean" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 2131298269:
                showCompanyDialog();
                break;
            case 2131298313:
                showPersonDialog();
                break;
        }
    }

    /**
     * Returns true only when both a company and a person are set. The company is checked first, so
     * with neither set only the company prompt appears.
     */
    private boolean check() {
        if (personParams == null) {
            return false;
        }
        if (personParams.getCompany() == null) {
            ToastUtil.toast(KqPersonFilterActivity.this, "请选择单位");
            return false;
        } else if (personParams.getPerson() == null) {
            ToastUtil.toast(KqPersonFilterActivity.this, "请选择人员");
            return false;
        }
        return true;
    }

    private void showCompanyDialog() {
        // If a list request is already in flight, the tap is ignored. Otherwise the flag is
        // claimed here and released in onNext or onError.
        if (isLoading.compareAndSet(false, true)) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
            // Asks for the unit list for the project id stored in SPUtil. The subscription goes
            // into compositeDisposable so onDestroy can dispose of it.
            compositeDisposable.add(HttpMethod.getInstance().getPunishCompanyList(new MySubscriber<>(new SubscriberOnNextListener<List<CompanyBean>>() {
                @Override
                public void onNext(List<CompanyBean> companyBeans) {
                    isLoading.set(false);
                    LoadingDialogUtil.cancelProgressDialog();
                    // An empty list shows a toast and no dialog. The flag and the progress dialog
                    // were already released above.
                    if (companyBeans.isEmpty()) {
                        ToastUtil.toast(KqPersonFilterActivity.this, "未查询到单位");
                        return;
                    }
                    // The list is stored before the isFinishing check, so the adapter keeps the
                    // data even when the screen is closing and no dialog opens.
                    companyAdapter.setList(companyBeans);
                    if (isFinishing()) {
                        return;
                    }
                    DialogShowUtils.showBottomListDialog(KqPersonFilterActivity.this, companyAdapter);
                }


                @Override
                public void onError(String Code, String Msg) {
                    isLoading.set(false);
                    LoadingDialogUtil.cancelProgressDialog();
                }
            }, this), SPUtil.getProjectId()));
        }
    }

    private void showPersonDialog() {
        // The person request needs a company id, so without a company it shows a toast and returns
        // before isLoading is touched.
        if (personParams.getCompany() == null) {
            showToast("请选择单位");
            return;
        }
        if (isLoading.compareAndSet(false, true)) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
            // Query parameters: the stored project id and the selected company's id.
            Map<String, String> map = new HashMap<>();
            map.put("projectId", SPUtil.getProjectId());
            map.put("companyId", personParams.getCompany().getId());
            compositeDisposable.add(HttpMethod.getInstance().getProjectMemberFilter(new DisposableObserver<HttpResult<List<ProjectMemberItemBean>>>() {
                @Override
                public void onNext(HttpResult<List<ProjectMemberItemBean>> listHttpResult) {
                    // isLoading is left set here and released in onComplete or onError, which run
                    // after onNext.
                    LoadingDialogUtil.cancelProgressDialog();
                    personAdapter.setList(listHttpResult.getData());
                    if (isFinishing()) {
                        return;
                    }
                    DialogShowUtils.showBottomListDialog(KqPersonFilterActivity.this, personAdapter);
                }

                @Override
                public void onError(Throwable e) {
                    isLoading.set(false);
                    LoadingDialogUtil.cancelProgressDialog();
                }

                @Override
                public void onComplete() {
                    isLoading.set(false);
                    LoadingDialogUtil.cancelProgressDialog();
                }
            }, map));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests stops their callbacks from updating views or adapters of a
        // destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * List for the person dialog. The row whose userId equals personId is drawn in red and every
     * other row in a fixed colour. setPersonId redraws all rows.
     */
    public static class PersonAdapter extends BaseQuickAdapter<ProjectMemberItemBean, BaseViewHolder> {
        private String personId;

        public PersonAdapter() {
            super(R.layout.list_item_deal_project);
        }

        public void setPersonId(String personId) {
            this.personId = personId;
            notifyDataSetChanged();
        }

        public String getPersonId() {
            return personId;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ProjectMemberItemBean personBean) {
            baseViewHolder.setText(R.id.title, personBean.getUsername());
            // TextUtils.equals treats two nulls as equal, so while personId is null a member with
            // a null userId would also be drawn red.
            if (TextUtils.equals(personId, personBean.getUserId())) {
                baseViewHolder.setTextColor(R.id.title, Color.RED);
            } else {
                baseViewHolder.setTextColor(R.id.title, Color.parseColor("#28343C"));
            }
        }
    }

    /**
     * Same highlighting scheme for units, matched on id. companyId starts as an empty string
     * rather than null.
     */
    public static class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {
        private String companyId = "";

        public CompanyAdapter() {
            super(R.layout.list_item_deal_project);
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
            notifyDataSetChanged();
        }

        public String getCompanyId() {
            return companyId;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, CompanyBean companyBean) {
            if (TextUtils.equals(companyId, companyBean.getId())) {
                baseViewHolder.setTextColor(R.id.title, Color.RED);
            } else {
                baseViewHolder.setTextColor(R.id.title, Color.parseColor("#28343C"));
            }
            // A unit with a type shows the type in parentheses before its name: type X and name Y
            // give "(X)Y". Without a type, only the name is shown.
            baseViewHolder.setText(R.id.title, !TextUtils.isEmpty(companyBean.getType()) ? String.format("(%s)%s", companyBean.getType(), companyBean.getName()) : companyBean.getName());
        }
    }
}
