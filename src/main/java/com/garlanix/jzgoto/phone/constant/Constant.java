/*
 * Integer codes for activity requests and results in the used-car query and valuation screens.
 */
package com.garlanix.jzgoto.phone.constant;

public class Constant {


    /**
     * 二手车-查询车源-选择城市的请求码
     */
    public static final int QUERYCAR_REGION = 16;

    /**
     * 二手车-新车型估价-更改上牌时间返回的结果码
     */
    public static final int Valuation_Time_MSG=32;


}
