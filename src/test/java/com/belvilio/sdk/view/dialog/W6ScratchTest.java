package com.belvilio.sdk.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class W6ScratchTest {
    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    static void dump(View v, String indent) {
        String id = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : "-";
        System.out.println("W6DUMP " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " text=" + ((android.widget.TextView) v).getText() : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void look() throws Exception {
        GameHarness.start();
        GameHarness.awaitRequest("api/config/login_type");
        Thread.sleep(500);
        SdkMgrUnlock.getInstance().login();
        GameHarness.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("W6DUMP dialog=" + d + " showing=" + (d != null && d.isShowing()));
        if (d != null) dump(d.getWindow().getDecorView(), "");
        System.out.println("W6DUMP callbacks=" + GameHarness.callbacks());
    }
}
