package com.garlanix.jzgoto.phone.activity.common;

import android.support.v4.app.Fragment;

/**
 * 主页各页面的 Fragment 基类。
 */
public class BaseFragment extends Fragment {
}
