/*
 * Exercises the SQLite helper against the application context. Opening it copies a bundled
 * database file into the app's database folder and records its version, 3, under db_ver in the
 * default preferences. If the stored version differs, the next open replaces the file and drops
 * the rows added since. The other tests write to each table through its insert and update methods
 * and read the values back through the getters.
 */
package solritro.encode.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solritro.encode.ads.exitads.ObjectAdsExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBaseAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap bitmap() {
        // A small bitmap, just enough for the image columns to hold some bytes.
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void theBundledDatabaseIsCopiedOnFirstOpenAndReplacedWhenItsVersionDiffers() throws Exception {
        DataBaseAdapter database = new DataBaseAdapter(context);
        assertTrue(context.getDatabasePath("SmartVoiceControl.sqlite").exists());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
        database.INSERT_code("English", "hello", "Vietnamese", "chào");
        // A second adapter on the same file still sees the inserted row, so opening again with a
        // matching version leaves the copied file alone.
        assertEquals(1, new DataBaseAdapter(context).getcount());

        // commit writes synchronously, so the next constructor already reads version 2 and copies
        // the bundled file again, which brings the count back to 0 and db_ver back to 3.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 2).commit();
        assertEquals(0, new DataBaseAdapter(context).getcount());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
    }

    @Test
    public void deletingATranslationAndShiftingTheLaterIdsClosesTheGap() throws Exception {
        DataBaseAdapter database = new DataBaseAdapter(context);
        for (String word : new String[]{"one", "two", "three"}) {
            database.INSERT_code("English", word, "French", word);
        }
        database.DELETE_code(2);
        // After deleting id 2 of ids 1 to 3, shifting the later ids down leaves ids 1 and 2, with
        // the row that held "three" now at id 2.
        database.updateNote(2, database.getcount());
        assertEquals(2, database.getcount());
        assertEquals("one", database.getCursor("", 1, 2));
        assertEquals("three", database.getCursor("", 2, 2));
        database.INSERT_code("English", "four", "French", "quatre");
        // The insert after the shift gets id 3, so the ids stay contiguous; with 4 as the last
        // argument the read returns the translated word rather than the source word.
        assertEquals("quatre", database.getCursor("", 3, 4));
    }

    @Test
    public void everyTableReadsBackWhatWasStored() throws Exception {
        DataBaseAdapter database = new DataBaseAdapter(context);
        database.insertversion(7, "https://app.example/update", "what is new");
        assertEquals(7, database.getversion());
        assertEquals("https://app.example/update", database.getlinkupdate(null));
        assertEquals("what is new", database.getinfoupdate(null));
        database.deleteversion();
        // Once the version row is deleted, the link getter returns null.
        assertNull(database.getlinkupdate(null));

        database.insertAds("Notes", "https://app.example/notes", bitmap(), "https://app.example/notes.png");
        // One overload stores a bitmap and the other a path string; the path comes back as text
        // from column 3 of row 2.
        database.insertAds("Music", "https://app.example/music", "icons/music.png", "https://app.example/music.png");
        assertEquals(2, database.getMaxIDHouseAds());
        assertEquals("Notes", database.gettitleAds(1));
        assertEquals("https://app.example/notes", database.getlinkAds(1));
        assertNotNull(database.getpathAds(1));
        assertEquals("icons/music.png", database.getDataColum("HOUSE_ADS", "id", 2, 3));
        database.deleteAds();
        assertEquals(0, database.getMaxIDHouseAds());

        database.insertAdsBanner(bitmap(), "https://app.example/a", "Banner", 2, "com.example.banner", 5, 1);
        // An update naming id 1 rewrites that row instead of adding another, so the max id stays 1
        // while the title and the integer column take the new values.
        database.updatedataBitmap(bitmap(), "https://app.example/b", "Banner two", 3, "com.example.banner", 6, 0, 1);
        assertEquals(1, database.getMaxIDTable("ADS_BANNER"));
        assertEquals("Banner two", database.getDataColum("ADS_BANNER", "ID", 1, 3));
        assertEquals(6, database.getDataColumInt("ADS_BANNER", "ID", 1, 6));

        // With the language table empty, the getter answers "en" whatever argument it gets; after
        // "vn" is stored it answers "vn" even for null, and deleting the row brings "en" back.
        assertEquals("en", database.getCursorLanguage("vn"));
        database.INSERT_Language("vn");
        assertEquals("vn", database.getCursorLanguage(null));
        database.DELETE_Language();
        assertEquals("en", database.getCursorLanguage(null));

        database.insertAdsExit("https://app.example/store/notes", bitmap(), "Install Notes", "com.example.notes", 0);
        ObjectAdsExit ad = database.getObjectAdsExit(1);
        assertEquals("https://app.example/store/notes", ad.getLink());
        assertEquals("com.example.notes", ad.getPackId());
        assertEquals("Install Notes", ad.getText_intall());
        assertNotNull(ad.getData_image());
        // The table name chooses which ad table is emptied.
        database.deleteAds("HOUSE_ADS_EXIT");
        assertEquals(0, database.getMaxIDTable("HOUSE_ADS_EXIT", "id"));
    }
}
