/*
 * Fully qualified names of the operator payment classes. Because they are plain strings, this
 * class compiles whether or not those classes are present.
 */
package com.qualatec.twOfflineSdk.carrier;

/**
 * 运营商实现类的类名，未打包进当前版本的实现类由BaseProxy记录日志
 */
public class CarrierConstant {
    public static final String MOBILEMARKET = "com.qualatec.twOfflineSdk.carrier.mm.MMManager";
    public static final String GAMEHALL = "com.qualatec.twOfflineSdk.carrier.cmgame.CMGameManager";
    public static final String UNICOM = "com.qualatec.twOfflineSdk.carrier.unicom.UnicomManager";
    public static final String EGAME = "com.qualatec.twOfflineSdk.carrier.egame.EgameManager";
}
