/*
 * Gathers the user steps the fault-report tests share, as static helpers on a class that is never
 * instantiated. They sign in the seeded account, put the card-application settings in place, tap
 * list and dialog items by their text and wait out the double-tap guard. They also make JPEG
 * pictures, feed them through the photo grid's album picker, and find the work-order list fragment
 * for a status. addPhoto needs a picture made by picture and a screen whose grid shows the add
 * tile last.
 */
package com.dranevo.etc.faultreport;

import static com.dranevo.etc.Screens.tapInDialog;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.bean.ApplyCard;
import com.dranevo.etc.bean.User;
import com.dranevo.etc.bean.VehicleColor;
import com.dranevo.etc.fragment.FrSubmitFragment;


import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.Backend;

/** What the fault report tests do as a user: sign in, pick in sheets and dialogs, pick photos. */
final class FaultDriver {

    private FaultDriver() {
    }

    /** Signs the seeded account (张三, 13800000000, male) in, as the sign-in screen leaves it. */
    static User signIn(Backend backend) {
        return Screens.signIn(backend, "A1");
    }

    /** The plate colours and provinces the card-application settings give at start. */
    static void applySettings() {
        ApplyCard card = new ApplyCard();
        card.newVehicleColors = new ArrayList<>();
        String[][] colors = {{"蓝色", "蓝"}, {"黄色", "黄"}, {"黑色", "黑"}, {"渐变绿色", "绿"}};
        for (String[] c : colors) {
            VehicleColor vc = new VehicleColor();
            vc.viewColor = c[0];
            vc.shortName = c[1];
            vc.value = c[1];
            card.newVehicleColors.add(vc);
        }
        card.vehicleProvinces = new ArrayList<>(Arrays.asList("京", "沪", "苏", "浙", "皖", "赣"));
        MyApplication.applyCard = card;
        MyApplication.vehicleConfig = null;
    }

    /** Taps the list item whose value (the adapter's item) the check accepts. */
    static void tapItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no item " + text);
    }

    /** Waits out NoDoubleClickListener, which drops a second tap on a button within 2.5 s. */
    static void afterDoubleTapGuard() throws InterruptedException {
        // 2600 ms is the guard's 2.5 s plus a small margin.
        Thread.sleep(2600);
    }

    /** A small JPEG picture in the app's cache, as the album would hold it. */
    static File picture(Activity activity, String name, Color color) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        File file = new File(activity.getCacheDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Adds one photo through the grid's "+" tile: 相册选择 opens the picker, which answers with
     * the picture.
     */
    static void addPhoto(Activity activity, com.dranevo.etc.faultreport.widget.ImageInfoView images, File picture) {
        // The add tile is the grid's last item, so its view is built from the adapter at count
        // minus one.
        ListAdapter adapter = images.imageGv.getAdapter();
        View tile = adapter.getView(adapter.getCount() - 1, null, images.imageGv);
        tile.findViewById(R.id.image_iv).performClick();
        tapInDialog("相册选择");
        // The picker is started for a result, so its intent is read from the for-result queue. The
        // same start is then taken from the plain queue, so later checks of the next started
        // screen do not see it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The list fragment of my work orders for that status (-1 全部). */
    static FrSubmitFragment orders(FragmentActivity activity, int status) {
        // Only fragments held directly by the activity's support manager are searched. A matching
        // one must have its status argument and an existing view; otherwise null is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FrSubmitFragment && f.getArguments().getInt("status") == status && f.getView() != null) {
                return (FrSubmitFragment) f;
            }
        }
        return null;
    }

    static ListView list(FrSubmitFragment fragment) {
        // The fragment must already have its view, as orders ensures.
        return (ListView) fragment.getView().findViewById(R.id.listview);
    }

}
