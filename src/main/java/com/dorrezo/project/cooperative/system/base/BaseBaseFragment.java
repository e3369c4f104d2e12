package com.dorrezo.project.cooperative.system.base;

import androidx.fragment.app.Fragment;

import com.dorrezo.project.cooperative.system.utils.ToastUtil;

/**
 * Root of every fragment: an androidx fragment with the short toast the pages show.
 */
public class BaseBaseFragment extends Fragment {

    /** Shows nothing while detached, or for empty text. */
    public void showToast(String msg) {
        ToastUtil.toast(getActivity(), msg);
    }
}
