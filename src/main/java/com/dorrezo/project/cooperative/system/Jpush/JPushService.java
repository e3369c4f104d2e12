package com.dorrezo.project.cooperative.system.Jpush;

import cn.jpush.android.service.JCommonService;

/**
 * desc   :极光推送配置
 */
public class JPushService extends JCommonService {
}
