package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.personal.MyFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MyFileTest {

    /** Opened from a chat to pick a file (operationType 1): the member's file goes back as "filePath". */
    @Test
    public void pickingOwnFileReturnsItsPath() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000041");
        File dir = new File(Constants.CACHE_PATH.ROOT_PATH + File.separator + user.sid);
        File file = new File(dir, "plan.pdf");
        dir.mkdirs();
        Files.write(file.toPath(), "plan".getBytes());
        try {
            MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class,
                    new Intent().putExtra("operationType", 1)).setup().get();
            RecyclerView list = files.findViewById(R.id.rvFileList);
            await(() -> list.getChildCount() == 1);
            list.getChildAt(0).findViewById(R.id.tvUpload).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
            assertEquals(file.getAbsolutePath(), shadowOf(files).getResultIntent().getStringExtra("filePath"));
        } finally {
            file.delete();
            for (File d = dir; d != null && d.delete(); d = d.getParentFile()) {
                // the emptied folders, up to the first that holds anything else
            }
        }
    }
}
