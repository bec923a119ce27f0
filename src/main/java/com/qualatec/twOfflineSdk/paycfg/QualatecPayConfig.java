/*
 * Static store for everything read from the config asset, plus the game's context. Each
 * loadPayConfig call parses the XML and rebuilds the pay settings, goods by pay code, login types
 * and redeem codes, which the getters then serve to the SDK. The collections are cleared and
 * refilled in place, so references handed out earlier see the new contents. Only loadPayConfig is
 * synchronized; the getters read without locking.
 */
package com.qualatec.twOfflineSdk.paycfg;

import android.content.Context;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.bean.SimState;
import com.qualatec.twOfflineSdk.tools.SimUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * assets/twOfflinePay.xml中的支付配置，以及游戏的上下文
 */
public class QualatecPayConfig {
    public static final String CONFIG_FILE = "twOfflinePay.xml";

    /**
     * Null until setGameContext runs; until then getSimState falls back to configContext.
     */
    private static Context gameContext;
    /**
     * Application context saved by loadPayConfig, so it outlives the Activity or Application
     * passed in.
     */
    private static Context configContext;
    private static String gameBak;
    private static PayConfig payConfig;
    /**
     * Keyed by payCode; a later goods element with the same payCode replaces the earlier one.
     */
    private static final Map<String, Goods> goodsMap = new HashMap<String, Goods>();
    private static final List<LoginTypeBean> loginTypes = new ArrayList<LoginTypeBean>();
    /**
     * Maps redeem code to payCode; when a code is duplicated, the last one wins.
     */
    private static final Map<String, String> redeemCodes = new HashMap<String, String>();

    public static void setGameContext(Context context) {
        gameContext = context;
    }

    public static Context getGameContext() {
        return gameContext;
    }

    public static void setGameBak(String bak) {
        gameBak = bak;
    }

    public static String getGameBak() {
        return gameBak;
    }

    public static PayConfig getPayConfig() {
        return payConfig;
    }

    public static Goods getPayGood(String payCode) {
        return goodsMap.get(payCode);
    }

    public static List<LoginTypeBean> getLoginTypes() {
        // Returns the live list rather than a copy; the SDK's getLoginTypeList makes the copy.
        return loginTypes;
    }

    /** 兑换码对应的payCode，不存在时为null */
    public static String getRedeemPayCode(String redeemCode) {
        return redeemCodes.get(redeemCode);
    }

    public static SimState getSimState() {
        // Needs at least one of the two contexts set, so it may only be called after loadPayConfig
        // or setGameContext.
        return new SimState(SimUtils.getOperator(gameContext != null ? gameContext : configContext));
    }

    public static synchronized void loadPayConfig(Context context) throws Exception {
        // Parsing comes before any field is changed, so a missing or malformed asset throws and
        // leaves the previous settings untouched.
        Document doc = Tools.readAssetsXml(context, CONFIG_FILE);
        configContext = context.getApplicationContext();

        List<PayWay> carriers = new ArrayList<PayWay>();
        // getElementsByTagName searches the whole document, so carrier elements anywhere count, in
        // document order.
        NodeList carrierNodes = doc.getElementsByTagName("carrier");
        for (int i = 0; i < carrierNodes.getLength(); i++) {
            // Only the trimmed text is kept; name, fee code and price stay null for these entries.
            carriers.add(new PayWay(carrierNodes.item(i).getTextContent().trim(), null, null, null));
        }
        // An absent operator or channelsId tag gives null.
        payConfig = new PayConfig(Tools.getNodeText(doc, "operator"), Tools.getNodeText(doc, "channelsId"), carriers);

        goodsMap.clear();
        NodeList goodsNodes = doc.getElementsByTagName("goods");
        for (int i = 0; i < goodsNodes.getLength(); i++) {
            Element goods = (Element) goodsNodes.item(i);
            List<PayWay> payWays = new ArrayList<PayWay>();
            // Collects only the payWay elements nested inside this goods element.
            NodeList payWayNodes = goods.getElementsByTagName("payWay");
            for (int j = 0; j < payWayNodes.getLength(); j++) {
                Element payWay = (Element) payWayNodes.item(j);
                // DOM getAttribute returns an empty string for a missing attribute, so these
                // fields are never null.
                payWays.add(new PayWay(payWay.getAttribute("id"), payWay.getAttribute("name"),
                        payWay.getAttribute("feeCode"), payWay.getAttribute("realPrice")));
            }
            String payCode = goods.getAttribute("payCode");
            goodsMap.put(payCode, new Goods(payCode, goods.getAttribute("goodsName"),
                    goods.getAttribute("price"), payWays));
        }

        loginTypes.clear();
        NodeList loginNodes = doc.getElementsByTagName("loginType");
        for (int i = 0; i < loginNodes.getLength(); i++) {
            Element loginType = (Element) loginNodes.item(i);
            // parseInt throws on a missing or non-numeric type. That aborts the load after the pay
            // settings and goods have been replaced, leaving login types empty and the redeem
            // codes from the previous load.
            loginTypes.add(new LoginTypeBean(Integer.parseInt(loginType.getAttribute("type")),
                    loginType.getAttribute("name")));
        }

        redeemCodes.clear();
        NodeList redeemNodes = doc.getElementsByTagName("redeem");
        for (int i = 0; i < redeemNodes.getLength(); i++) {
            Element redeem = (Element) redeemNodes.item(i);
            redeemCodes.put(redeem.getAttribute("code"), redeem.getAttribute("payCode"));
        }
    }
}
