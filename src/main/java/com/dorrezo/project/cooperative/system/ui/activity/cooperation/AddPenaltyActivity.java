/*
 * Android form for composing and sending a penalty notice, which is posted with type "4". initView
 * wires up the adapters and the money input filter. Clicks then open pickers: person selection
 * screens, a date dialog, a project list and a punished-unit list. Their results come back through
 * onActivityResult, onItemClickListener and the presenter callbacks, and they fill in the shared
 * fields mProjectId, mReceiveId, mCopyUserIds and the last picked company ids. Submit checks every
 * required field in turn before showing a confirmation dialog. Its onConfirm builds the form map
 * plus multipart files and calls the presenter, and addMessageNext closes the screen on success.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.CooperationFileAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.AllCompanyContract;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationAddMessageContract;
import com.dorrezo.project.cooperative.system.contract.cooperation.PunishCompanyContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.presenter.cooperation.AllCompanyPresenter;
import com.dorrezo.project.cooperative.system.presenter.cooperation.CooperationAddMessagePresenter;
import com.dorrezo.project.cooperative.system.presenter.cooperation.PunishCompanyPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.utils.ActivityUtils;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Serves as the view for three presenters: the main CooperationAddMessagePresenter returned from
 * initPresenter, plus the company and punished-unit presenters created there. It also receives
 * project-list taps and confirm-dialog callbacks.
 */
public class AddPenaltyActivity extends BaseActivity<CooperationAddMessageContract.View, CooperationAddMessagePresenter>
  implements ScreenProjectAdapter.OnItemClick, DialogShowUtils.Click,
  AllCompanyContract.View, PunishCompanyContract.View, CooperationAddMessageContract.View {
  
  @BindView(R.id.addperson)
  ImageView addperson;
  @BindView(R.id.person)
  TextView person;
  @BindView(R.id.personHint)
  TextView personHint;
  @BindView(R.id.addCheckPerson)
  ImageView addCheckPerson;
  @BindView(R.id.checkPerson)
  TextView checkPerson;
  @BindView(R.id.checkPersonHint)
  TextView checkPersonHint;
  @BindView(R.id.abarbeitungTime)
  EditText abarbeitungTime;
  @BindView(R.id.title)
  EditText penaltyTitle;
  @BindView(R.id.receiveProjectName)
  EditText receiveProjectName;
  @BindView(R.id.punishUnit)
  TextView punishUnit;
  @BindView(R.id.discoverTime)
  TextView discoverTime;
  @BindView(R.id.urgency)
  RadioButton urgency;
  @BindView(R.id.yes)
  RadioButton yes;
  @BindView(R.id.punishMoney)
  EditText punishMoney;
  @BindView(cn.jzvd.R.id.time)
  TextView time;
  @BindView(com.drake.brv.R.id.content)
  EditText content;
  @BindView(R.id.contentHint)
  TextView contentHint;
  @BindView(R.id.suggest)
  EditText suggest;
  @BindView(R.id.suggestHint)
  TextView suggestHint;
  @BindView(R.id.rv_file)
  RecyclerView rvFile;
  @BindView(R.id.submit)
  TextView submit;
  //项目名称
  @BindView(R.id.projectName)
  TextView projectName;
  //工程部门
  private BaseQuickAdapter<CompanyBean, BaseViewHolder> companyAdapter;
  /**
   * Attached in initPresenter and detached in onDestroy, and its replies land in
   * getAllCompanyListNext and getAllCompanyListError.
   */
  private AllCompanyPresenter companyPresenter;
  //处罚单位
  private BaseQuickAdapter<CompanyBean, BaseViewHolder> punishAdapter;
  /**
   * Queried with the current mProjectId when the punished-unit field is tapped, and its replies
   * land in getPunishCompanyListNext and getPunishCompanyListError.
   */
  private PunishCompanyPresenter punishPresenter;
  
  /**
   * Holds the chosen attachment paths followed by an "add" placeholder tile that opens the file
   * picker.
   */
  private CooperationFileAdapter fileAdapter;
  
  /**
   * Both person pickers share this request code, so the position field decides how
   * onActivityResult reads the returned extra.
   */
  private final static int REQUESTCODEUSER = 1004;
  @BindView(R.id.no)
  RadioButton no;
  @BindView(R.id.normal)
  RadioButton normal;
  @BindView(R.id.urgent)
  RadioButton urgent;
  @BindView(R.id.ll_punish_money)
  LinearLayout llPunishMoney;
  @BindView(R.id.rg_level)
  RadioGroup rgLevel;
  @BindView(R.id.rg_punish)
  RadioGroup rgPunish;
  private List<Long> attentions; //附件ID
  private String mProjectId;
  /**
   * Set to 1 before opening the single receiver picker and to 2 before opening the multi-select
   * copy picker, then read back in onActivityResult.
   */
  private int position; //判断是那条数据
  /**
   * Required before submitting, and cleared when the project changes because the receiver is
   * chosen per project.
   */
  private String mReceiveId;
  /**
   * Comma-joined ids of copy users. It is optional and is only sent when it is non-empty.
   */
  private String mCopyUserIds; //抄送人
  /**
   * Ids of the last picked entries, used to draw that entry red when the list dialog is shown
   * again. Both start null, so nothing is highlighted at first.
   */
  private String mLastCompanyId;
  private String mLastPunishCompanyId;
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public CooperationAddMessagePresenter initPresenter() {
    // The two extra presenters are attached here, alongside creating the main one, so that they
    // can call back into this activity.
    companyPresenter = new AllCompanyPresenter();
    companyPresenter.attach(this);
    punishPresenter = new PunishCompanyPresenter();
    punishPresenter.attach(this);
    return new CooperationAddMessagePresenter();
  }
  
  @Override
  protected int getContentViewId() {
    return R.layout.activity_add_penalty;
  }
  
  @Override
  protected void initView() {
    setTitle("罚款单");
    showBackwardViewIco(R.drawable.back);
    showForwardViewIco(R.drawable.gowork);
    // Registers this screen so that onForward can close it together with the rest of the
    // registered group.
    MyApplication.getInstance().addGoWorkActivity(this);
    // Starts from the stored project, and may later be replaced through onItemClickListener.
    mProjectId = SPUtil.getProjectId();
    projectName.setText(SPUtil.getUserInfo().getProjectName());
    initAdapter();
    initListener();
  }
  
  private void initAdapter() {
    // The field is declared further down, and this activity is passed as the item-click callback,
    // which ends in onItemClickListener.
    screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
    //公司列表
    companyAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
      @Override
      protected void convert(BaseViewHolder holder, CompanyBean item) {
        TextView title = (TextView) holder.findView(R.id.title);
        String id = item.getId();
        // Marks the previously chosen company in red so that reopening the dialog shows the
        // current choice, and paints every other row in the default colour.
        if (id.equals(mLastCompanyId)) {
          title.setTextColor(Color.RED);
        } else {
          title.setTextColor(Color.parseColor("#28343C"));
        }
        title.setText(item.getName());
        // The listener is set again on every bind, so it always refers to the row's current item;
        // a tap stores the id, copies the name into the field and closes the dialog.
        title.setOnClickListener(v -> {
          mLastCompanyId = id;
          receiveProjectName.setText(item.getName());
          DialogUtil.dismissDialog();
        });
      }
    };
    //处罚单位
    punishAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
      @Override
      protected void convert(BaseViewHolder holder, CompanyBean item) {
        TextView title = (TextView) holder.findView(R.id.title);
        String id = item.getId();
        // Same highlight rule as the company list, keyed on the last picked punished-unit id.
        if (id.equals(mLastPunishCompanyId)) {
          title.setTextColor(Color.RED);
        } else {
          title.setTextColor(Color.parseColor("#28343C"));
        }
        title.setText(item.getName());
        title.setOnClickListener(v -> {
          mLastPunishCompanyId = id;
          punishUnit.setText(item.getName());
          DialogUtil.dismissDialog();
        });
      }
    };
    fileAdapter = new CooperationFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo);
    // The placeholder tile starts as the only item, and onActivityResult swaps it for each picked
    // file.
    fileAdapter.addData("add");
    fileAdapter.setClickAddListener(() -> {
      ActivityUtils.openFile(this);
    });
    rvFile.setLayoutManager(new GridLayoutManager(this, 3));
    rvFile.setAdapter(fileAdapter);
  }
  
  private void initListener() {
    // The amount row is visible only while "yes" is checked; otherwise it is hidden, and onConfirm
    // leaves the amount out of the map.
    rgPunish.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.yes) {
        llPunishMoney.setVisibility(View.VISIBLE);
      } else {
        llPunishMoney.setVisibility(View.GONE);
      }
    });
  
    punishMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
      }
    
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Drops leading zeros. For example, "05" starts with "0", has length 2 and its second
        // character is not ".", so the text is reset to "0". "0.5" passes through unchanged. The
        // setText call fires this watcher again, but the shortened text no longer matches, so the
        // recursion stops.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
          && !s.toString().startsWith(".", 1)) {
          punishMoney.setText(s.subSequence(0, 1));
          punishMoney.setSelection(1);
          return;
        }
        // A lone "." typed first becomes "0." with the cursor placed after the dot.
        if (s.toString().startsWith(".")) {
          punishMoney.setText("0.");
          punishMoney.setSelection(2);
          return;
        }
        if (s.toString().contains(".")) {
          // Keeps at most two decimals. For "12.345" the length is 6 and the dot is at index 2, so
          // 6-1-2=3 is greater than 2 and the text is cut to subSequence(0,5), which is "12.34",
          // with the cursor moved to the end.
          if (s.length() - 1 - s.toString().indexOf(".") > 2) {
            CharSequence text = s.toString().subSequence(0, s.toString().indexOf(".") + 2 +1);
            punishMoney.setText(text);
            punishMoney.setSelection(text.length());
          }
        }
      }
    
      @Override
      public void afterTextChanged(Editable s) {
        
      }
    });
  }
  
  @Override
  protected void onBackward(View backwardView) {
    super.onBackward(backwardView);
    finish();
  }
  
  @Override
  protected void onForward(View forwardView) {
    super.onForward(forwardView);
    // Closes every screen registered through addGoWorkActivity, including this one.
    MyApplication.getInstance().exitGoWorkActivity();
  }
  
  @OnClick({R.id.projectName, R.id.addperson, R.id.addCheckPerson,
    R.id.discoverTime, R.id.submit, R.id.punishUnit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.addperson:
        // The position field must be set before launching, because the result callback only
        // carries the request code.
        position = 1;
        Intent intent = new Intent(this, SelectPersonActivity.class);
        intent.putExtra("from_part", "cooperation_part");
        intent.putExtra("projectId", mProjectId);
        startActivityForResult(intent, REQUESTCODEUSER);
        break;
      case R.id.addCheckPerson:
        position = 2;
        Intent intent1 = new Intent(this, SelectPersonMoreActivity.class);
        intent1.putExtra("from_part", "cooperation_part");
        intent1.putExtra("projectId", mProjectId);
        startActivityForResult(intent1, REQUESTCODEUSER);
        break;
      case R.id.discoverTime:
        // The picked date is stored as yyyy-MM-dd text, which is sent as is by onConfirm.
        DialogShowUtils.showTimeDialog(this, (date, v) -> {
          discoverTime.setText(DateUtil.getDateToString(date, "yyyy-MM-dd"));
        });
        break;
      case R.id.submit:
        // The checks run in the order of the form, and the first empty field shows its message and
        // stops. Only when every check passes does the confirmation dialog appear; its confirm
        // button calls onConfirm through DialogShowUtils.Click.
        if (TextUtils.isEmpty(penaltyTitle.getText().toString())) {
          ToastUtil.toast(this, "请输入发文标题");
          return;
        }
        if (TextUtils.isEmpty(receiveProjectName.getText().toString())) {
          ToastUtil.toast(this, "请输入接收工程部门");
          return;
        }
        // The punished-unit field holds the placeholder text "点击选择" until a unit is picked, and is
        // reset to it on a project change, so the check compares against that text rather than
        // testing for empty.
        if ("点击选择".equals(punishUnit.getText().toString())) {
          ToastUtil.toast(this, "请选择处罚单位");
          return;
        }
        if (TextUtils.isEmpty(discoverTime.getText().toString())) {
          ToastUtil.toast(this, "请选择违章发现时间");
          return;
        }
        if (TextUtils.isEmpty(abarbeitungTime.getText().toString())) {
          ToastUtil.toast(this, "请填写违章整改时限");
          return;
        }
        // An amount is only required when the penalty option "yes" is checked.
        if (yes.isChecked() && TextUtils.isEmpty(punishMoney.getText().toString())) {
          ToastUtil.toast(this, "请输入罚款金额");
          return;
        }
        if (TextUtils.isEmpty(content.getText().toString())) {
          ToastUtil.toast(this, "请填写存在的问题");
          return;
        }
        if (TextUtils.isEmpty(suggest.getText().toString())) {
          ToastUtil.toast(this, "请填写处罚建议");
          return;
        }
        if (fileAdapter.getFileList().size() == 0) {
          ToastUtil.toast(this, "请选择附件");
          return;
        }
        // The receiver is checked last; after a project switch it is blank again and has to be
        // picked once more.
        if (TextUtils.isEmpty(mReceiveId)) {
          ToastUtil.toast(this, "请添加接收人");
          return;
        }
        DialogShowUtils.showDangerDialog(this, "请确认是否发布罚款单？", this);
        break;
      case R.id.projectName: //项目列表
        // The loading dialog opened here is cancelled on every path inside requestProjectData.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        requestProjectData();
        break;
      case R.id.punishUnit: //处罚单位
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The list is fetched for the currently selected project, and the reply opens the bottom
        // list dialog through punishAdapter.
        punishPresenter.getPunishCompanyList(mProjectId, mAc);
        break;
    }
  }
  
  /**
   * 切换项目信息接口
   */
  private void requestProjectData() {
    // Loads the current user's projects. Code 200 fills screenProjectAdapter and shows the project
    // dialog, 401 shows the exit dialog, any other code toasts the code followed by the message,
    // and a null bean shows a generic toast. Every callback cancels the loading dialog.
    Map<String, String> map = new HashMap<>();
    map.put("companyUserId", SPUtil.getUserId());
    compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
      @Override
      public void onError(Throwable e) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.showHttpError(e, mAc);
      }
      
      @Override
      public void onComplete() {
        LoadingDialogUtil.cancelProgressDialog();
      }
      
      @Override
      public void onNext(MyProjectBean bean) {
        LoadingDialogUtil.cancelProgressDialog();
        if (bean != null && bean.getCode() == 200) {
          screenProjectAdapter.setData(bean.getList());
          DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
        } else if (bean != null && bean.getCode() == 401) {
          ToastUtil.showExitDialog(mAc);
        } else if (bean != null) {
          ToastUtil.toast(mAc, bean.getCode() + bean.getMsg());
        } else {
          ToastUtil.toast(mAc, "数据异常");
        }
      }
    }, map));
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled, so a cancelled picker leaves the earlier choices in
    // place.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUESTCODEUSER:
          //选择人
          if (position == 1) {
            // Position 1 returns a single bean, whose id becomes the receiver and whose name is
            // displayed.
            VisaCheckUserBean beanUser = (VisaCheckUserBean) data
              .getSerializableExtra("userBean");
            mReceiveId = beanUser.getId();
            person.setText(beanUser.getUserName());
          } else {
            // Position 2 returns a list, joined with commas. For example, users with ids 3 and 7
            // give mCopyUserIds "3,7", and their names are joined the same way for display.
            List<VisaCheckUserBean> copyUserBean = (List<VisaCheckUserBean>) data
              .getSerializableExtra("userBean");
            StringBuilder userName = new StringBuilder();
            StringBuilder userId = new StringBuilder();
            
            for (int i = 0; i < copyUserBean.size(); i++) {
              if (i == 0) {
                userId.append(copyUserBean.get(i).getId());
                userName.append(copyUserBean.get(i).getUserName());
              } else {
                userId.append(",").append(copyUserBean.get(i).getId());
                userName.append(",").append(copyUserBean.get(i).getUserName());
              }
            }
            mCopyUserIds = String.valueOf(userId);
            checkPerson.setText(String.valueOf(userName)); // 展示抄送人姓名
          }
          break;
        case ActivityUtils.REQUEST_OPEN_FILE:
          //选择附件
          if (data != null && data.getData() != null) {
            try {
              // The URI is resolved to a path and the last item, the placeholder, is removed
              // before the path is appended. The placeholder is added back only while the count is
              // still below getMax_num, so the add tile disappears once the limit is reached. Any
              // exception during this shows a toast.
              String filePath = FileUtils.getPath(this, data.getData());
              fileAdapter.remove(fileAdapter.getItemCount() - 1);
              fileAdapter.addData(filePath);
              if (fileAdapter.getItemCount() < fileAdapter.getMax_num()) {
                fileAdapter.addData("add");
              }
            } catch (Exception e) {
              e.printStackTrace();
              ToastUtil.toast(this, "附件获取失败");
            }
          }
          break;
      }
    }
  }
  
  /**
   * Adapter for the project dialog, filled by requestProjectData.
   */
  private ScreenProjectAdapter screenProjectAdapter;
  
  @Override
  public void onItemClickListener(MyProjectBean.ListBeanX item) {
    projectName.setText(item.getProjectName());
    // Selecting the same project again only closes the dialog. Selecting a different one clears
    // the punished unit, receiver and copy users, because those were chosen for the previous
    // project.
    if (!mProjectId.equals(item.getId() + "")) { //切换不同项目
      mProjectId = item.getId() + "";
      punishUnit.setText("点击选择");
      mLastPunishCompanyId = "";
      mReceiveId = "";
      mCopyUserIds = "";
      person.setText("");
      checkPerson.setText("");
    }
    DialogUtil.dismissDialog();
  }
  
  @Override
  public void oncancel() {
    
  }
  
  @Override
  public void onConfirm() {
    // Builds the request fields from the form text; projectId comes from mProjectId and
    // getPostUser from mReceiveId.
    Map<String, Object> map = new HashMap<>();
    map.put("postType", "4"); //4是罚款单
    map.put("projectId", mProjectId);
    map.put("postName", penaltyTitle.getText().toString());
    map.put("getPostDepartment", receiveProjectName.getText().toString());
    map.put("punishDepartment", punishUnit.getText().toString());
    map.put("violationTime", discoverTime.getText().toString());
    map.put("rectificationDays", abarbeitungTime.getText().toString());
    // The penalty flag and, further down, the urgency level are sent as the text of the checked
    // radio button, not as an id.
    RadioButton punishOption = findViewById(rgPunish.getCheckedRadioButtonId());
    map.put("isPenalty", punishOption.getText().toString().trim());
    // The amount is checked again here because this method runs from the dialog, after the earlier
    // validation.
    if(yes.isChecked()) {
      if (TextUtils.isEmpty(punishMoney.getText().toString())) {
        ToastUtil.toast(this, "请输入罚款金额");
        return;
      }
      map.put("penaltyAmount", this.punishMoney.getText().toString()); //罚款金额
    }
    map.put("getPostUser", mReceiveId);
    if (!TextUtils.isEmpty(mCopyUserIds)) { //抄送人
      map.put("carbonCopyUser", mCopyUserIds);
    }
    RadioButton level = findViewById(rgLevel.getCheckedRadioButtonId());
    map.put("urgencyDegree", level.getText().toString().trim()); //紧急程度
    map.put("postContent", content.getText().toString());
    map.put("postGoal", suggest.getText().toString());
    List<File> fileList = fileAdapter.getFileList();
    // Attachments are also checked again before the files are converted into parts.
    if (fileList == null || fileList.size() == 0) {
      ToastUtil.toast(this, "请选择附件");
      return;
    }
    // Each file becomes a multipart part under the form name "file", and the loading dialog stays
    // up until addMessageNext or addMessageError cancels it.
    List<MultipartBody.Part> filePart = RxPartMapUtils.filesToMultipartParts(fileList, "file");
    LoadingDialogUtil.showLoadingProgressDialog(this);
    presenter.addMessage(map, filePart, mAc);
  }
  
  @Override
  public void getAllCompanyListNext(List<CompanyBean> data) {
    // A non-empty list fills companyAdapter and opens it as a bottom dialog; a null or empty list
    // only shows a toast.
    LoadingDialogUtil.cancelProgressDialog();
    if (data != null && data.size() != 0) {
      companyAdapter.setList(data);
      DialogShowUtils.showBottomListDialog(this, companyAdapter);
    } else {
      ToastUtil.toast(this, "未查询到接收工程部门");
    }
  }
  
  @Override
  public void getAllCompanyListError(String msg) {
    // Falls back to a fixed message when the error text is empty.
    LoadingDialogUtil.cancelProgressDialog();
    ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "未查询到接收工程部门" : msg);
  }
  
  @Override
  public void getPunishCompanyListNext(List<CompanyBean> data) {
    LoadingDialogUtil.cancelProgressDialog();
    // Same flow as the company list, but it fills punishAdapter, whose rows write into the
    // punished-unit field.
    if (data != null && data.size() != 0) {
      punishAdapter.setList(data);
      DialogShowUtils.showBottomListDialog(this, punishAdapter);
    } else {
      ToastUtil.toast(this, "未查询到处罚单位");
    }
  }
  
  @Override
  public void getPunishCompanyListError(String msg) {
    LoadingDialogUtil.cancelProgressDialog();
    ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "未查询到处罚单位" : msg);
  }
  
  @Override
  protected void onDestroy() {
    // Detaches the two extra presenters created in initPresenter before the base class teardown
    // runs.
    if (companyPresenter != null) {
      companyPresenter.dettach();
    }
    if (punishPresenter != null) {
      punishPresenter.dettach();
    }
    super.onDestroy();
  }
  
  @Override
  public void addMessageNext(ChangeResultBean data) {
    LoadingDialogUtil.cancelProgressDialog();
    // Only isSuccess "1" closes the screen with RESULT_OK. Any other reply dismisses the
    // loading dialog, shows the server message and leaves the form as it was.
    if (data != null && "1".equals(data.getIsSuccess())) {
      // The server message is shown when present, and a default success text otherwise.
      ToastUtil.toast(this, TextUtils.isEmpty(data.getMsg()) ? "创建成功" : data.getMsg());
      setResult(RESULT_OK);
      finish();
    } else {
      ToastUtil.toast(this, data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "创建失败");
    }
  }
  
  @Override
  public void addMessageError(String msg) {
    // Cancels the loading dialog and keeps the form as it is, so the user can confirm again.
    LoadingDialogUtil.cancelProgressDialog();
    ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "创建失败" : msg);
  }
}
