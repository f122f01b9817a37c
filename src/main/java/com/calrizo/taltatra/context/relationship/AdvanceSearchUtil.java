/*
 * Copies a city database from the app's assets to a file under Constants.LocalCityDb.DATABASE_DIR
 * and reads cities from an opened SQLiteDatabase. copyDatabase does nothing when the file already
 * exists. Otherwise it writes a .tmp file and renames it at the end, so an interrupted copy does
 * not leave a partial database under the final name. Every query method goes through read, which
 * selects id and name ordered by id and returns an array that is empty when nothing matches.
 */
package com.calrizo.taltatra.context.relationship;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.SearchCity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The city database bundled with the app (assets): copied once into Constants.LocalCityDb's folder,
 * then read by its callers; a city table has the columns id and name.
 */
public class AdvanceSearchUtil {

    public static void copyDatabase(Context context, String fileName) throws IOException {
        // The directory and file name are joined by plain concatenation, so DATABASE_DIR has to
        // end with a path separator.
        File file = new File(Constants.LocalCityDb.DATABASE_DIR + fileName);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream; stopping on any count that is not positive
            // also ends the loop on a 0 read.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        // If the rename fails, the temporary copy is deleted and an IOException is thrown; the
        // next call copies everything again because the final file is still absent.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Could not move " + tmp + " to " + file);
        }
    }

    public static SearchCity queryCity(SQLiteDatabase database, String table, String cityName) {
        return getCityByName(database, table, cityName);
    }

    public static SearchCity getCityByName(SQLiteDatabase database, String table, String cityName) {
        SearchCity[] cities = read(database, table, "name = ?", new String[]{cityName});
        // When several rows share the name, read's id ordering makes the lowest id win; no match
        // gives null.
        return cities.length > 0 ? cities[0] : null;
    }

    public static SearchCity[] getAllCities(SQLiteDatabase database, String table) {
        return read(database, table, null, null);
    }

    private static SearchCity[] read(SQLiteDatabase database, String table, String selection, String[] args) {
        List<SearchCity> cities = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = database.query(table, new String[]{"id", "name"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                cities.add(new SearchCity(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return cities.toArray(new SearchCity[0]);
    }
}
