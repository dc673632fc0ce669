package com.garlanix.jzgoto.phone.activity.business.sell.citychoose;

import com.garlanix.jzgoto.phone.activity.RegionActivity;

/**
 * 卖车与限迁查询的地区选择，与 RegionActivity 相同的数据与返回值。
 */
public class RegionSellActivity extends RegionActivity {
}
