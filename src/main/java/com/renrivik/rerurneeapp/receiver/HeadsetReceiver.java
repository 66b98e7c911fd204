/*
 * Logs and briefly toasts whether a headset was just plugged in or unplugged and whether it has a
 * microphone, read from the broadcast's state and microphone extras.
 */
package com.renrivik.rerurneeapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {
    public HeadsetReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0 and so reads as false; any nonzero value counts as true,
        // for both state and microphone.
        boolean insert = intent.getIntExtra("state", 0) == 0 ? false : true;
        String name = intent.getStringExtra("name");
        boolean hasMic = intent.getIntExtra("microphone", 0) == 0 ? false : true;

        String text = String.format("耳机插入: %b, 有麦克风: %b", insert, hasMic);
        EMLog.d("HeadsetReceiver", text);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
