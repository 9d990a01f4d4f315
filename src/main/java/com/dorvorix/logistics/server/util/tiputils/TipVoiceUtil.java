/*
 * Loads two alert sounds into one shared SoundPool when the class is first used, then plays the
 * success or the failure sound on request, each once at full volume.
 */
package com.dorvorix.logistics.server.util.tiputils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.dorvorix.logistics.server.MyApplication;
import com.dorvorix.logistics.server.R;

public class TipVoiceUtil {

    private static SoundPool beepSoundPool = null;
    /**
     * Passed to play as sound IDs, so these values must match the IDs the success and fail load
     * calls return, in that load order.
     */
    private static final int SUCCESS_BEEP = 1;
    private static final int ERROR_BEEP = 2;

    //加载提示音
    static {
        if (beepSoundPool == null) {
            beepSoundPool = new SoundPool(2, AudioManager.STREAM_ALARM, 5);    //SoundPool的第一个参数表示可以同时播放的音频数量，第二个参数的意思是声音的类型，第三个参数表示声音的质量，目前没用，传入0即可。
            beepSoundPool.load(MyApplication.getAppContext(), R.raw.pack_print_scan_success, 1);//音频文件加载到SoundPool音频池
            beepSoundPool.load(MyApplication.getAppContext(), R.raw.pack_print_scan_fail, 1);
        }
    }

    public static void playSuccessTipVoice() { //播放成功音
        if (beepSoundPool != null) {
            beepSoundPool.play(SUCCESS_BEEP, 1.0f, 1.0f, 0, 0, 1.0f);  //SoundPool机制play方法：参数1是音频id，参数2、3是左右音量，参数4是优先级，参数5循环设置-1永远，0一次，参数6速率0.5-2.0默认1.0
        }
    }

    public static void playFailTipVoice() {  //播放失败音
        if (beepSoundPool != null) {
            beepSoundPool.play(ERROR_BEEP, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }



}
