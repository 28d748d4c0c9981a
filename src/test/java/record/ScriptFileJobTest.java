package record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The device's script list: names shown localized with their number, and a bad list refused whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScriptFileJobTest {

    @Test
    public void scriptListIsShownWithLocalizedNamesOrRefusedWhole() {
        Context app = RuntimeEnvironment.getApplication();
        List<ScriptFile> files = ScriptFile.parseFileList("[{\"file\":\"my_script(07).txt\",\"createTime\":\"2026-01-02 03:04:05\"},"
                + "{\"file\":\"merged_script(2).txt\"},{\"file\":\"farm.run.txt\"}]");
        assertEquals(3, files.size());
        assertEquals(app.getString(R.string.records_of_my_operations) + "7", files.get(0).displayName);
        assertEquals(app.getString(R.string.merged_operation_records) + "2", files.get(1).displayName);
        assertEquals("farm.run", files.get(2).displayName);
        assertEquals("my_script(07).txt", files.get(0).rawFileName);
        assertEquals("", files.get(1).createTime);

        // One entry without its file name: the whole list is refused.
        assertNull(ScriptFile.parseFileList("[{\"file\":\"a.txt\"},{\"createTime\":\"x\"}]"));
    }
}
