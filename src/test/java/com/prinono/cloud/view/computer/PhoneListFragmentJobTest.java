package com.prinono.cloud.view.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.connect.main.MainActivity;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import standin.http.ApiStandIn;
import start.StartApp;

/** The Phone tab lists the account's linked phones; one is renamed and deleted from its menu through the API. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneListFragmentJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void listsRenamesAndDeletesALinkedPhone() throws Exception {
        MainActivity main = PhoneTab.open();
        // This phone, registered with the account at login, is listed as "Phone <its id>".
        LiveScreenStream.await(() -> PhoneTab.row(main, "Phone ") != null, 10_000);
        StartApp.screenshot(main, new File("target/phone-list.png"));
        RecyclerView list = StartApp.find(main, R.id.recyclerview_phone);
        int phones = list.getAdapter().getItemCount();

        int renames = ApiStandIn.received("rcmnq/modify").size(), deletes = ApiStandIn.received("rcmnq/delDevice").size();
        menu(main, "Phone ");
        StartApp.screenshot(main, new File("target/linked-phone-menu.png"));
        HomeScreens.click(main.getString(R.string.modify_name));
        LiveScreenStream.await(() -> StartApp.find(main, R.id.tv_content) != null, 5_000);
        StartApp.screenshot(main, new File("target/phone-rename.png"));
        StartApp.<EditText>find(main, R.id.tv_content).setText("Work phone");
        PhoneTab.tap(StartApp.find(main, R.id.tv_confirm));
        LiveScreenStream.await(() -> PhoneTab.row(main, "Work phone") != null, 10_000);
        assertNotNull(PhoneTab.row(main, "Work phone"));
        assertEquals(renames + 1, ApiStandIn.received("rcmnq/modify").size());

        menu(main, "Work phone");
        HomeScreens.click(main.getString(R.string.delete));   // Delete phone
        LiveScreenStream.await(() -> StartApp.find(main, R.id.tv_confirm) != null, 5_000);
        StartApp.screenshot(main, new File("target/phone-delete.png"));
        PhoneTab.tap(StartApp.find(main, R.id.tv_confirm));
        LiveScreenStream.await(() -> list.getAdapter().getItemCount() == phones - 1, 10_000);
        assertEquals(phones - 1, list.getAdapter().getItemCount());
        assertEquals(deletes + 1, ApiStandIn.received("rcmnq/delDevice").size());
    }

    /** Taps the menu button of the row that shows this name. */
    private static void menu(MainActivity main, String name) throws Exception {
        PhoneTab.tap(PhoneTab.row(main, name).findViewById(R.id.item_setting_small));
        LiveScreenStream.await(() -> HomeScreens.find("Rename") != null, 5_000);
    }
}
