/*
 * Helpers for reading XML assets and showing a timed splash. readAssetsXml parses an asset into a
 * DOM Document. getNodeText takes the trimmed text of the first matching element, and
 * getValueFromAssetsByParamName combines the two, turning any failure into null. setChannelLogo
 * shows a full-screen image and calls back on the main thread after LOGO_TIME.
 */
package com.qualatec.twOfflineSdk.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class Tools {

    /**
     * Splash duration in milliseconds.
     */
    private static final int LOGO_TIME = 2000;

    /**
     * 读取assets下的xml文件
     */
    public static Document readAssetsXml(Context context, String fileName) throws Exception {
        InputStream in = context.getAssets().open(fileName);
        try {
            // The default factory is not namespace-aware, so tags match by their literal names.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            // Closed in finally so the stream is released whether parsing succeeds or throws.
            in.close();
        }
    }

    /**
     * 取assets下xml文件中名为paramName的节点内容，没有时为null
     */
    public static String getValueFromAssetsByParamName(Context context, String fileName, String paramName) {
        try {
            // Parses the whole file on each call; nothing is cached.
            return getNodeText(readAssetsXml(context, fileName), paramName);
        } catch (Exception e) {
            LogUtils.w("读取" + fileName + "失败：" + e.getMessage());
        }
        return null;
    }

    /**
     * 第一个名为name的节点内容，没有时为null
     */
    public static String getNodeText(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagName(name);
        // Text of the first match in document order, including nested element text, trimmed; for
        // example, <operator> CT </operator> gives "CT".
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }

    /**
     * 全屏显示渠道闪屏，约两秒后关闭并回调
     */
    public static void setChannelLogo(Activity activity, boolean isLandscape, int landscapeLogo,
                                      int portraitLogo, final TwOfflineCallback callback) {
        final Dialog logoDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView logo = new ImageView(activity);
        logo.setScaleType(ImageView.ScaleType.FIT_XY);
        logo.setImageResource(isLandscape ? landscapeLogo : portraitLogo);
        logoDialog.setContentView(logo);
        // Cannot be cancelled, so only the timer closes it and the callback fires exactly once.
        logoDialog.setCancelable(false);
        logoDialog.show();
        // Posted to the main looper, so the callback runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guarded so that a failed dismiss, for example after the Activity has finished,
                // is logged and the callback still runs.
                try {
                    logoDialog.dismiss();
                } catch (Exception e) {
                    LogUtils.w("logoDialog.dismiss:" + e.getMessage());
                }
                // Always code 1 with empty text.
                callback.onResponse(1, "");
            }
        }, LOGO_TIME);
    }
}
