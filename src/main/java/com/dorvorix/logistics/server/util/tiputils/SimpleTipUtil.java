/*
 * Combines the tip helpers: success plays one sound, while failure plays a sound and also
 * vibrates.
 */
package com.dorvorix.logistics.server.util.tiputils;

public class SimpleTipUtil {

    public static void playSuccessTip() { //播放成功提示音
        TipVoiceUtil.playSuccessTipVoice();
    }

    public static void playFailTip() {  //播放失败提示音和震动
        TipVoiceUtil.playFailTipVoice();
        VibratorUtil.startTipVibrator();
    }


}
