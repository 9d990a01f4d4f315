/*
 * Touch listener for a press-and-hold control on an m owner. When com.pgyersdk.f.l.d() is false it
 * only shows a toast. Otherwise a press calls p(), and a release or cancel calls q() and discards
 * short recordings. For a kept recording it stores the owner's file path and the text of j under
 * "voicefile" and "voiceTime".
 */
package com.pgyersdk.feedback.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pgyersdk.PgyerProvider;

import java.io.File;
import java.util.Date;

class RecordTouchListener implements View.OnTouchListener {
    final m   owner;

    RecordTouchListener(m owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(com.pgyersdk.f.l.d()) {
            switch(event.getAction()) {
            // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL, and 2 is
            // ACTION_MOVE.
            case 0:
                this.owner.p();
                this.owner.i.setText(com.pgyersdk.c.b.a(1073));
                break;
            case 1:
            case 3:
                this.owner.s = (new Date()).getTime();
                this.owner.i.setText(com.pgyersdk.c.b.a(1072));
                this.owner.q();
                // Recordings shorter than one second are discarded
                if(this.owner.s - this.owner.r < 1000L) {
                    // Example: s − r = 800 ms is under 1000, so the file reference is cleared and
                    // i is shown again in place of k_2.
                    Toast.makeText(PgyerProvider.a_3, com.pgyersdk.c.b.a(1075), 0).show();
                    this.owner.q = null;
                    this.owner.i.setVisibility(0);
                    this.owner.k_2.setVisibility(8);
                } else {
                    this.owner.i.setVisibility(8);
                    this.owner.k_2.setVisibility(0);
                    File voiceFile = this.owner.q;
                    // q can be null at this point, so the two keys are stored only when a file
                    // exists.
                    if(voiceFile != null) {
                        com.pgyersdk.f.h.a("voicefile", voiceFile.getAbsolutePath());
                        com.pgyersdk.f.h.a("voiceTime", this.owner.j.getText().toString());
                    }
                }

                // Reached for both outcomes; execution then falls through into the break of case
                // 2.
                m.access$6500(this.owner, view);
            case 2:
                break;
            default:
                return false;
            }

            // Returning false leaves every event to the view's own onTouchEvent.
            return false;
        } else {
            Toast.makeText(PgyerProvider.a_3, com.pgyersdk.c.b.a(1074), 0).show();
            return false;
        }
    }
}
