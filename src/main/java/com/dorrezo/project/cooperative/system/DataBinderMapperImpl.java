/*
 * Maps layout resource ids and root view tags to binding classes for 52 layouts, so a
 * ViewDataBinding can be built for an inflated view. getDataBinder first turns the resource id
 * into a dense local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag is the exact string expected for that layout before constructing the matching *BindingImpl.
 * getLayoutId runs the other way, from a tag string back to the resource id, through the lazily
 * loaded InnerLayoutIdLookup table, and convertBrIdToString names three bindable variable ids. All
 * tables are filled in static initializers and only read afterwards.
 */
package com.dorrezo.project.cooperative.system;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionDetailBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionDetailsBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionListBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityAppendPersonnelBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityEnvironmentalBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityLaborerBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityLocationBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityManagementBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityMeetingBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityMeetingDetailsBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityOverviewBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityRecordBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityRecordDetailsBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityRecordFilterBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityRosterBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityRosterDetailsBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivitySpecialDeviceBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivitySpecialDeviceInfoBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ActivityVideoBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.DialogMeetSignBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.DialogNoTypeBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.DialogTipBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.DialogUpdate1BindingImpl;
import com.dorrezo.project.cooperative.system.databinding.DialogUpdate2BindingImpl;
import com.dorrezo.project.cooperative.system.databinding.FragDeviceBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.FragPersonnelBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.FragVideoBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.FragmentHistoryBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemAdditionDetailBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemAdditionListBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceInfoListBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceListBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceSpeechBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceTakeListBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemInviteesBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemLaborerBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemMeetingHistoryBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemMemberTypeBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemPersonnelBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemRecordBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemRecordDetailsBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemRosterBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ItemVideoBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.LayoutImgSignBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ProjectFragment2BindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ProjectFragment3BindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ProjectFragmentBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ProjectFragmentV2BindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ProjectNoFragmentBindingImpl;
import com.dorrezo.project.cooperative.system.databinding.ProjectNoFragmentV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads static tables or creates new objects, so any
 * instance behaves like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 52, one per layout. 0 is never used, and that
   * matters because SparseIntArray.get returns 0 for a missing key and getDataBinder treats any
   * value above 0 as a listed layout.
   */
  private static final int LAYOUT_ACTIVITYADDITION = 1;

  private static final int LAYOUT_ACTIVITYADDITIONDETAIL = 2;

  private static final int LAYOUT_ACTIVITYADDITIONDETAILS = 3;

  private static final int LAYOUT_ACTIVITYADDITIONLIST = 4;

  private static final int LAYOUT_ACTIVITYAPPENDPERSONNEL = 5;

  private static final int LAYOUT_ACTIVITYENVIRONMENTAL = 6;

  private static final int LAYOUT_ACTIVITYLABORER = 7;

  private static final int LAYOUT_ACTIVITYLOCATION = 8;

  private static final int LAYOUT_ACTIVITYMANAGEMENT = 9;

  private static final int LAYOUT_ACTIVITYMEETING = 10;

  private static final int LAYOUT_ACTIVITYMEETINGDETAILS = 11;

  private static final int LAYOUT_ACTIVITYOVERVIEW = 12;

  private static final int LAYOUT_ACTIVITYRECORD = 13;

  private static final int LAYOUT_ACTIVITYRECORDDETAILS = 14;

  private static final int LAYOUT_ACTIVITYRECORDFILTER = 15;

  private static final int LAYOUT_ACTIVITYROSTER = 16;

  private static final int LAYOUT_ACTIVITYROSTERDETAILS = 17;

  private static final int LAYOUT_ACTIVITYSPECIALDEVICE = 18;

  private static final int LAYOUT_ACTIVITYSPECIALDEVICEINFO = 19;

  private static final int LAYOUT_ACTIVITYVIDEO = 20;

  /**
   * These values are used only by name, in the puts below and as switch labels, so renumbering is
   * harmless as long as each stays unique and above 0. A duplicate value would make two case
   * labels equal, which does not compile.
   */
  private static final int LAYOUT_DIALOGMEETSIGN = 21;

  private static final int LAYOUT_DIALOGNOTYPE = 22;

  private static final int LAYOUT_DIALOGTIP = 23;

  private static final int LAYOUT_DIALOGUPDATE1 = 24;

  private static final int LAYOUT_DIALOGUPDATE2 = 25;

  private static final int LAYOUT_FRAGDEVICE = 26;

  private static final int LAYOUT_FRAGPERSONNEL = 27;

  private static final int LAYOUT_FRAGVIDEO = 28;

  private static final int LAYOUT_FRAGMENTHISTORY = 29;

  private static final int LAYOUT_ITEMADDITIONDETAIL = 30;

  private static final int LAYOUT_ITEMADDITIONLIST = 31;

  private static final int LAYOUT_ITEMDEVICE = 32;

  private static final int LAYOUT_ITEMDEVICEINFOLIST = 33;

  private static final int LAYOUT_ITEMDEVICELIST = 34;

  private static final int LAYOUT_ITEMDEVICESPEECH = 35;

  private static final int LAYOUT_ITEMDEVICETAKELIST = 36;

  private static final int LAYOUT_ITEMINVITEES = 37;

  private static final int LAYOUT_ITEMLABORER = 38;

  private static final int LAYOUT_ITEMMEETINGHISTORY = 39;

  private static final int LAYOUT_ITEMMEMBERTYPE = 40;

  private static final int LAYOUT_ITEMPERSONNEL = 41;

  private static final int LAYOUT_ITEMRECORD = 42;

  private static final int LAYOUT_ITEMRECORDDETAILS = 43;

  private static final int LAYOUT_ITEMROSTER = 44;

  private static final int LAYOUT_ITEMVIDEO = 45;

  private static final int LAYOUT_LAYOUTIMGSIGN = 46;

  private static final int LAYOUT_PROJECTFRAGMENT = 47;

  private static final int LAYOUT_PROJECTFRAGMENT2 = 48;

  private static final int LAYOUT_PROJECTFRAGMENT3 = 49;

  private static final int LAYOUT_PROJECTFRAGMENTV2 = 50;

  private static final int LAYOUT_PROJECTNOFRAGMENT = 51;

  /**
   * The highest value, 52, equals the number of layouts, which is also the initial capacity given
   * to both lookup tables.
   */
  private static final int LAYOUT_PROJECTNOFRAGMENTV2 = 52;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. An id not put here
   * reads back as 0, which getDataBinder takes as "not listed". A capacity of 52 matches the entry
   * count, so the array does not need to grow during the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Runs once during class initialization, before any getDataBinder call can read the table.
    // Adding a layout needs a new constant, a put here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout. Without
    // the case, it returns null after the tag check. Without the tag entry, getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addition, LAYOUT_ACTIVITYADDITION);
    // activity_addition_detail and activity_addition_details differ by one letter but get separate
    // numbers, 2 and 3, and separate binding classes. Swapping them here would send one layout's
    // view to the other's tag check, which then throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addition_detail, LAYOUT_ACTIVITYADDITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addition_details, LAYOUT_ACTIVITYADDITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addition_list, LAYOUT_ACTIVITYADDITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_append_personnel, LAYOUT_ACTIVITYAPPENDPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_environmental, LAYOUT_ACTIVITYENVIRONMENTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_laborer, LAYOUT_ACTIVITYLABORER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_management, LAYOUT_ACTIVITYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting, LAYOUT_ACTIVITYMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_details, LAYOUT_ACTIVITYMEETINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overview, LAYOUT_ACTIVITYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_details, LAYOUT_ACTIVITYRECORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_filter, LAYOUT_ACTIVITYRECORDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roster, LAYOUT_ACTIVITYROSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roster_details, LAYOUT_ACTIVITYROSTERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_device, LAYOUT_ACTIVITYSPECIALDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_device_info, LAYOUT_ACTIVITYSPECIALDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_meet_sign, LAYOUT_DIALOGMEETSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_type, LAYOUT_DIALOGNOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update1, LAYOUT_DIALOGUPDATE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update2, LAYOUT_DIALOGUPDATE2);
    // frag_device, frag_personnel and frag_video use the frag_ prefix while fragment_history uses
    // fragment_. The R.layout names and the tag literals below must keep each spelling exactly as
    // it stands.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_device, LAYOUT_FRAGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_personnel, LAYOUT_FRAGPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_video, LAYOUT_FRAGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    // Entries 30 to 45 cover the item_ layouts. The order of puts in this block does not affect
    // lookups, because each put is keyed by its own resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addition_detail, LAYOUT_ITEMADDITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addition_list, LAYOUT_ITEMADDITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info_list, LAYOUT_ITEMDEVICEINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_speech, LAYOUT_ITEMDEVICESPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_take_list, LAYOUT_ITEMDEVICETAKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitees, LAYOUT_ITEMINVITEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_laborer, LAYOUT_ITEMLABORER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_history, LAYOUT_ITEMMEETINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_type, LAYOUT_ITEMMEMBERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personnel, LAYOUT_ITEMPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_details, LAYOUT_ITEMRECORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roster, LAYOUT_ITEMROSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    // layout_img_sign maps to 46. Its resource name begins with layout_, so its tag reads
    // "layout/layout_img_sign_0" with the word twice, and both copies are part of the exact match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_sign, LAYOUT_LAYOUTIMGSIGN);
    // project_fragment, project_fragment2, project_fragment3 and project_fragment_v2 are four
    // distinct resources mapped to 47, 48, 49 and 50. Each put must stay paired with its own
    // constant, because the names look alike.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_fragment, LAYOUT_PROJECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_fragment2, LAYOUT_PROJECTFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_fragment3, LAYOUT_PROJECTFRAGMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_fragment_v2, LAYOUT_PROJECTFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_no_fragment, LAYOUT_PROJECTNOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_no_fragment_v2, LAYOUT_PROJECTNOFRAGMENTV2);
  }

  /**
   * Builds the binding for a single root view. For a listed layoutId the view's tag must equal
   * exactly "layout/<name>_0": a matching tag yields a new binding object on each call, and a
   * non-matching tag throws IllegalArgumentException. An unlisted layoutId returns null without
   * touching the view. Example: R.layout.item_video maps to 45, so a view tagged
   * "layout/item_video_0" gets a new ItemVideoBindingImpl, while a view tagged
   * "layout/item_roster_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not put in the static block, which covers every
    // layout id this class does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because local numbers start at 1, this test alone separates listed layouts from all others.
    // The view is read only after it passes, so a null view with an unlisted id returns null
    // instead of failing.
    if(localizedLayoutId > 0) {
      // A null view with a listed id fails here with a NullPointerException from getTag.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, separate from the IllegalArgumentException
      // thrown in each case for a tag that is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The lookup can only produce the values 1 to 52, and each of these has a case, so one case
      // always runs. Every case either returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        // Number 1, from R.layout.activity_addition. The constructor receives the same component
        // and view given to this method, and component is passed on without any check here.
        case  LAYOUT_ACTIVITYADDITION: {
          // The literal is compared with String.equals, so a non-String tag, or one that differs
          // in case or suffix, is not equal and leads to the throw below.
          if ("layout/activity_addition_0".equals(tag)) {
            return new ActivityAdditionBindingImpl(component, view);
          }
          // A listed layout id arriving with a tag that names a different layout is the only way
          // to reach this line. The message appends the received tag's string form.
          throw new IllegalArgumentException("The tag for activity_addition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDITIONDETAIL: {
          // Matching is exact. A view tagged "layout/activity_addition_details_0" but passed with
          // the activity_addition_detail id lands in this case (number 2), fails equals and
          // throws, so it never gets the wrong binding class.
          if ("layout/activity_addition_detail_0".equals(tag)) {
            return new ActivityAdditionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addition_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDITIONDETAILS: {
          if ("layout/activity_addition_details_0".equals(tag)) {
            return new ActivityAdditionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addition_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDITIONLIST: {
          if ("layout/activity_addition_list_0".equals(tag)) {
            return new ActivityAdditionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPENDPERSONNEL: {
          if ("layout/activity_append_personnel_0".equals(tag)) {
            return new ActivityAppendPersonnelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_append_personnel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENVIRONMENTAL: {
          if ("layout/activity_environmental_0".equals(tag)) {
            return new ActivityEnvironmentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_environmental is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABORER: {
          if ("layout/activity_laborer_0".equals(tag)) {
            return new ActivityLaborerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_laborer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATION: {
          if ("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEMENT: {
          if ("layout/activity_management_0".equals(tag)) {
            return new ActivityManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEETING: {
          if ("layout/activity_meeting_0".equals(tag)) {
            return new ActivityMeetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEETINGDETAILS: {
          if ("layout/activity_meeting_details_0".equals(tag)) {
            return new ActivityMeetingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_meeting_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERVIEW: {
          if ("layout/activity_overview_0".equals(tag)) {
            return new ActivityOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDDETAILS: {
          if ("layout/activity_record_details_0".equals(tag)) {
            return new ActivityRecordDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDFILTER: {
          if ("layout/activity_record_filter_0".equals(tag)) {
            return new ActivityRecordFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROSTER: {
          if ("layout/activity_roster_0".equals(tag)) {
            return new ActivityRosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROSTERDETAILS: {
          if ("layout/activity_roster_details_0".equals(tag)) {
            return new ActivityRosterDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roster_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIALDEVICE: {
          if ("layout/activity_special_device_0".equals(tag)) {
            return new ActivitySpecialDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIALDEVICEINFO: {
          if ("layout/activity_special_device_info_0".equals(tag)) {
            return new ActivitySpecialDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEETSIGN: {
          if ("layout/dialog_meet_sign_0".equals(tag)) {
            return new DialogMeetSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_meet_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTYPE: {
          if ("layout/dialog_no_type_0".equals(tag)) {
            return new DialogNoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIP: {
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
        }
        // Numbers 24 and 25 select this case and the next. The two tags differ only in the digit
        // before "_0", so a view from one layout passed with the other's id throws.
        case  LAYOUT_DIALOGUPDATE1: {
          if ("layout/dialog_update1_0".equals(tag)) {
            return new DialogUpdate1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE2: {
          if ("layout/dialog_update2_0".equals(tag)) {
            return new DialogUpdate2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDEVICE: {
          if ("layout/frag_device_0".equals(tag)) {
            return new FragDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPERSONNEL: {
          if ("layout/frag_personnel_0".equals(tag)) {
            return new FragPersonnelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_personnel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGVIDEO: {
          if ("layout/frag_video_0".equals(tag)) {
            return new FragVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_video is invalid. Received: " + tag);
        }
        // fragment_history, number 29, has its own fragment_ prefix in the tag. A tag spelled
        // "layout/frag_history_0" would not match and would throw.
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDITIONDETAIL: {
          if ("layout/item_addition_detail_0".equals(tag)) {
            return new ItemAdditionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_addition_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDITIONLIST: {
          if ("layout/item_addition_list_0".equals(tag)) {
            return new ItemAdditionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_addition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEINFOLIST: {
          if ("layout/item_device_info_list_0".equals(tag)) {
            return new ItemDeviceInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if ("layout/item_device_list_0".equals(tag)) {
            return new ItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESPEECH: {
          if ("layout/item_device_speech_0".equals(tag)) {
            return new ItemDeviceSpeechBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_speech is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICETAKELIST: {
          if ("layout/item_device_take_list_0".equals(tag)) {
            return new ItemDeviceTakeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_take_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEES: {
          if ("layout/item_invitees_0".equals(tag)) {
            return new ItemInviteesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invitees is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABORER: {
          if ("layout/item_laborer_0".equals(tag)) {
            return new ItemLaborerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_laborer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEETINGHISTORY: {
          if ("layout/item_meeting_history_0".equals(tag)) {
            return new ItemMeetingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_meeting_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERTYPE: {
          if ("layout/item_member_type_0".equals(tag)) {
            return new ItemMemberTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONNEL: {
          if ("layout/item_personnel_0".equals(tag)) {
            return new ItemPersonnelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personnel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDDETAILS: {
          if ("layout/item_record_details_0".equals(tag)) {
            return new ItemRecordDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROSTER: {
          if ("layout/item_roster_0".equals(tag)) {
            return new ItemRosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roster is invalid. Received: " + tag);
        }
        // item_video (45) is one of three video layouts, with activity_video (20) and frag_video
        // (28). Each tag names its own layout, so a view from one layout never binds as another.
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGSIGN: {
          if ("layout/layout_img_sign_0".equals(tag)) {
            return new LayoutImgSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTFRAGMENT: {
          if ("layout/project_fragment_0".equals(tag)) {
            return new ProjectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_fragment is invalid. Received: " + tag);
        }
        // project_fragment2 (48) and project_fragment_v2 (50) both end in 2 but are different
        // layouts with different tags, and the underscore placement in each literal must match
        // exactly.
        case  LAYOUT_PROJECTFRAGMENT2: {
          if ("layout/project_fragment2_0".equals(tag)) {
            return new ProjectFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTFRAGMENT3: {
          if ("layout/project_fragment3_0".equals(tag)) {
            return new ProjectFragment3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_fragment3 is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTFRAGMENTV2: {
          if ("layout/project_fragment_v2_0".equals(tag)) {
            return new ProjectFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTNOFRAGMENT: {
          if ("layout/project_no_fragment_0".equals(tag)) {
            return new ProjectNoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_no_fragment is invalid. Received: " + tag);
        }
        // Last case, number 52. Like every case above, it ends in a return or a throw, so no
        // listed layout reaches the final return.
        case  LAYOUT_PROJECTNOFRAGMENTV2: {
          if ("layout/project_no_fragment_v2_0".equals(tag)) {
            return new ProjectNoFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_no_fragment_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is unlisted, since every listed layout returns or throws inside
    // the switch.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. A null or empty array returns null
   * before any lookup. Otherwise only views[0]'s tag is checked, and because the switch below has
   * no cases, a listed layout with a tagged first view still returns null. An untagged first view
   * for a listed layout throws the same RuntimeException as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view method: 0 means unlisted. The check runs before views[0] is
    // read, so an unlisted id never inspects the array elements.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is read. A null views[0] with a listed id fails with a
      // NullPointerException from getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the 52 layouts has a case here, so every path that gets past the tag check ends at
      // the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the single-view tag check: turns a tag such as "layout/dialog_tip_0" into
   * R.layout.dialog_tip, which getDataBinder maps to 23 and binds as DialogTipBindingImpl. 0 means
   * "no layout", both for a null tag and for a tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so the table is not loaded just
    // for it. The result matches the unknown-tag case, since no null key is ever stored.
    if (tag == null) {
      return 0;
    }
    // The first access initializes InnerLayoutIdLookup and fills its map once; later calls only
    // read it. The lookup matches the full string exactly, including the "layout/" prefix and the
    // "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present. A missing key gives 0 instead of a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a bindable variable id: 0 gives "_all", 1 gives "data" and 2 gives
   * "detail". Any other id, negative or above 2, returns null, because SparseArray.get yields null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The holder class is initialized on first use, so its three puts complete before this read
    // returns.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new ArrayList with three new mapper instances, in the order base adapters,
   * com.chad.library, com.drake.brv. The caller may change the returned list without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 equals the number of adds below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class, so it is built only when convertBrIdToString
   * first touches sKeys, not when the outer class loads. JVM class initialization also makes that
   * first build happen once, even if several threads call at the same moment.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the three ids put below. The keys are small ints, and a SparseArray stores them
     * without boxing them into Integer keys as a HashMap would.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids 0 to 2 are dense, so 3 is the smallest positive id for which convertBrIdToString
      // returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "detail");
    }
  }

  /**
   * Maps each expected root tag string to its R.layout id, the reverse of the tag checks in
   * getDataBinder. It is loaded on the first getLayoutId call with a non-null tag. Each key must
   * match the literal in the corresponding case character for character, or a tag accepted by
   * getDataBinder would map to 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 52 in all, keyed by the full tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each key is "layout/" plus the resource name plus "_0". For example,
      // "layout/activity_addition_0" gives R.layout.activity_addition, which
      // INTERNAL_LAYOUT_ID_LOOKUP then turns into 1.
      sKeys.put("layout/activity_addition_0", R.layout.activity_addition);
      sKeys.put("layout/activity_addition_detail_0", R.layout.activity_addition_detail);
      sKeys.put("layout/activity_addition_details_0", R.layout.activity_addition_details);
      sKeys.put("layout/activity_addition_list_0", R.layout.activity_addition_list);
      sKeys.put("layout/activity_append_personnel_0", R.layout.activity_append_personnel);
      sKeys.put("layout/activity_environmental_0", R.layout.activity_environmental);
      sKeys.put("layout/activity_laborer_0", R.layout.activity_laborer);
      sKeys.put("layout/activity_location_0", R.layout.activity_location);
      sKeys.put("layout/activity_management_0", R.layout.activity_management);
      sKeys.put("layout/activity_meeting_0", R.layout.activity_meeting);
      sKeys.put("layout/activity_meeting_details_0", R.layout.activity_meeting_details);
      sKeys.put("layout/activity_overview_0", R.layout.activity_overview);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_record_details_0", R.layout.activity_record_details);
      sKeys.put("layout/activity_record_filter_0", R.layout.activity_record_filter);
      sKeys.put("layout/activity_roster_0", R.layout.activity_roster);
      sKeys.put("layout/activity_roster_details_0", R.layout.activity_roster_details);
      sKeys.put("layout/activity_special_device_0", R.layout.activity_special_device);
      sKeys.put("layout/activity_special_device_info_0", R.layout.activity_special_device_info);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/dialog_meet_sign_0", R.layout.dialog_meet_sign);
      sKeys.put("layout/dialog_no_type_0", R.layout.dialog_no_type);
      sKeys.put("layout/dialog_tip_0", R.layout.dialog_tip);
      sKeys.put("layout/dialog_update1_0", R.layout.dialog_update1);
      sKeys.put("layout/dialog_update2_0", R.layout.dialog_update2);
      sKeys.put("layout/frag_device_0", R.layout.frag_device);
      sKeys.put("layout/frag_personnel_0", R.layout.frag_personnel);
      sKeys.put("layout/frag_video_0", R.layout.frag_video);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/item_addition_detail_0", R.layout.item_addition_detail);
      sKeys.put("layout/item_addition_list_0", R.layout.item_addition_list);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_info_list_0", R.layout.item_device_info_list);
      sKeys.put("layout/item_device_list_0", R.layout.item_device_list);
      sKeys.put("layout/item_device_speech_0", R.layout.item_device_speech);
      sKeys.put("layout/item_device_take_list_0", R.layout.item_device_take_list);
      sKeys.put("layout/item_invitees_0", R.layout.item_invitees);
      sKeys.put("layout/item_laborer_0", R.layout.item_laborer);
      sKeys.put("layout/item_meeting_history_0", R.layout.item_meeting_history);
      sKeys.put("layout/item_member_type_0", R.layout.item_member_type);
      sKeys.put("layout/item_personnel_0", R.layout.item_personnel);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      sKeys.put("layout/item_record_details_0", R.layout.item_record_details);
      sKeys.put("layout/item_roster_0", R.layout.item_roster);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/layout_img_sign_0", R.layout.layout_img_sign);
      sKeys.put("layout/project_fragment_0", R.layout.project_fragment);
      sKeys.put("layout/project_fragment2_0", R.layout.project_fragment2);
      sKeys.put("layout/project_fragment3_0", R.layout.project_fragment3);
      sKeys.put("layout/project_fragment_v2_0", R.layout.project_fragment_v2);
      sKeys.put("layout/project_no_fragment_0", R.layout.project_no_fragment);
      // Last entry, for project_no_fragment_v2, local number 52 above. All keys are distinct, so
      // no put overwrites an earlier one and the map ends with 52 entries.
      sKeys.put("layout/project_no_fragment_v2_0", R.layout.project_no_fragment_v2);
    }
  }
}
