package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 首页最新车源的请求参数：不带条件，只有签名。
 */
public class MyRecomandListPrams {
}
