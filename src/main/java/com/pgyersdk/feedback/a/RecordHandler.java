/*
 * Handler on a given Looper that drives timed updates for an m owner through three message codes.
 * 20003 passes a value to the owner's j. 20005 passes a value to w and calls r(), or, once the
 * elapsed time reaches the threshold, switches to 20006. 20006 reposts itself each second until no
 * time remains, then calls q() and swaps the visibility of i and k_2.
 */
package com.pgyersdk.feedback.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Date;

class RecordHandler extends Handler {
    final m   owner;

    RecordHandler(m owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        int value;
        switch(what) {
        case 20003:
            // Integer.valueOf throws NumberFormatException when the text of obj is not a whole
            // number, and a null obj fails at toString.
            value = Integer.valueOf(message.obj.toString());
            // value % 3 + 1 cycles through 1, 2 and 3 for non-negative values, e.g. 7 gives 2.
            this.owner.j.a(value % 3 + 1);
            break;
        case 20005:
            value = Integer.valueOf(message.obj.toString());
            this.owner.t = (new Date()).getTime();
            StringBuilder log = new StringBuilder();
            // The log shows elapsed whole seconds since r and the threshold of n minus ten
            // seconds, both truncated by integer division.
            log.append((this.owner.t - this.owner.r) / 1000L);
            log.append(" ");
            log.append((this.owner.n - 10000) / 1000);
            Log.i("duration", log.toString());
            // Switch to the final countdown when the recording nears its maximum length
            if((this.owner.t - this.owner.r) / 1000L >= (this.owner.n - 10000) / 1000) {
                // Example: with n = 60000 and t − r = 50000, elapsed 50 reaches threshold 50, so
                // (60000 − 50000) / 1000 = 10 is passed on and pending 20005 messages are removed
                // before the countdown starts.
                this.owner.w.a(-1, (int)(this.owner.n - (this.owner.t - this.owner.r)) / 1000);
                this.owner.E.removeMessages(20005);
                this.owner.E.sendEmptyMessageDelayed(20006, 1000L);
                return;
            }

            this.owner.w.a(value, -1);
            this.owner.r();
            break;
        case 20006:
            this.owner.t = (new Date()).getTime();
            // The int cast applies before the division, so remaining milliseconds are cut to
            // seconds afterwards; e.g. 2500 left gives 2, while 900 gives 0 and ends the
            // countdown.
            value = (int)(this.owner.n - (this.owner.t - this.owner.r)) / 1000;
            if(value <= 0) {
                this.owner.q();
                this.owner.i.setVisibility(8);
                this.owner.k_2.setVisibility(0);
                m.access$6500(this.owner, this.owner.i);
            } else {
                this.owner.E.sendEmptyMessageDelayed(20006, 1000L);
            }

            // Runs on both branches, so the final zero or negative remainder is still passed to w.
            this.owner.w.a(-1, value);
        }

    }
}
