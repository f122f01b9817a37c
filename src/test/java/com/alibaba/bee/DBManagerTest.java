/*
 * Checks that DBManager builds the tbnote table from NoteRow's annotations the first time a
 * statement is compiled against it. A REPLACE statement then keeps one row per title because of
 * the unique index, and the rows read back through fillWithCursor in title order.
 */
package com.alibaba.bee;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A table made from its @DBTable entry on first use; rows replaced by a unique key, then read back. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @DBTable(name = "tbnote")
    public static class NoteRow extends BaseTableEntry {
        /**
         * The unique index on title is what makes the third write, with title "a", replace the
         * first row instead of adding a new one.
         */
        @DBColumn(name = "title", sort = 1, uniqueIndexName = "idx_note_title", nullable = false)
        public String title;
        @DBColumn(name = "stars", sort = 2, defaultValue = "0")
        public int stars;
    }

    @Test
    public void createWriteRead() {
        DBManager db = DBManager.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        String sql = DatabaseUtils.getReplaceStatement(NoteRow.class, "tbnote");
        SQLiteStatement stmt = db.compileStatement("notes.db", NoteRow.class, sql);
        NoteRow row = new NoteRow();
        // Writes (a,1), (b,2) and (a,3) through one reused statement and one row object.
        // clearBindings between runs keeps an earlier value from carrying over into the next
        // insert.
        for (String[] v : new String[][]{{"a", "1"}, {"b", "2"}, {"a", "3"}}) {
            row.title = v[0];
            row.stars = Integer.parseInt(v[1]);
            row.bindArgs(stmt);
            stmt.executeInsert();
            stmt.clearBindings();
        }
        stmt.close();

        Cursor c = db.query("notes.db", NoteRow.class, "tbnote", DatabaseUtils.getColumnNames(NoteRow.class),
                null, null, "title", null);
        StringBuilder read = new StringBuilder();
        while (c.moveToNext()) {
            NoteRow r = new NoteRow();
            r.fillWithCursor(c);
            read.append(r.title).append(r.stars).append(' ');
        }
        c.close();
        // Ordered by title: "a" with the replacing 3 stars, then "b" with 2.
        assertEquals("a3 b2 ", read.toString());
    }
}
