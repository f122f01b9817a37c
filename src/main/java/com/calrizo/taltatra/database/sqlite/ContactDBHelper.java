/*
 * Maps rows of a contacts table onto Contact objects. queryContacts runs a filtered, sorted query
 * through the inherited lazily opened readable handle. readContact then copies each cursor row
 * into a Contact, column by column.
 */
package com.calrizo.taltatra.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.calrizo.taltatra.bean.Contact;

public class ContactDBHelper extends BaseDBHelper {

    public ContactDBHelper(Context context, String tableName) {
        super(context, tableName);
    }

    public void readContact(Cursor cursor, Contact contact) {
        ContentValues cv = new ContentValues();
        // Copies the current row into a map keyed by column name, so values can be read by name
        // with type conversion.
        DatabaseUtils.cursorRowToContentValues(cursor, cv);
        contact.setId(cv.getAsString("ID"));
        contact.setMySid(cv.getAsString("MYSID"));
        contact.setName(cv.getAsString("NAME"));
        contact.setJob(cv.getAsString("JOB"));
        contact.setCompany(cv.getAsString("COMPANY"));
        contact.setContactface(cv.getAsString("CONTACTFACE"));
        contact.setAccountType(cv.getAsInteger("ACCOUNTTYPE"));
        // Flag columns hold integers where 1 means true and any other value means false; they must
        // not be NULL, since the Integer is unboxed for the comparison.
        if (cv.getAsInteger("REALNAME") == 1) {
            contact.setRealname(true);
        } else {
            contact.setRealname(false);
        }
        if (cv.getAsInteger("BLOCKEDCONTACT") == 1) {
            contact.setBlockedContact(true);
        } else {
            contact.setBlockedContact(false);
        }
        if (cv.getAsInteger("BEBLOCKED") == 1) {
            contact.setBeBlocked(true);
        } else {
            contact.setBeBlocked(false);
        }
        if (cv.getAsInteger("IMVALID") == 1) {
            contact.setImValid(true);
        } else {
            contact.setImValid(false);
        }
        contact.setImId(cv.getAsInteger("IMID"));
        contact.setMobile(cv.getAsString("MOBILE"));
        contact.setTel(cv.getAsString("TEL"));

        // The remaining columns are optional: a null value leaves the Contact's current field
        // untouched instead of overwriting it.
        if (cv.getAsInteger("CARDID") != null)
            contact.setCardId(cv.getAsInteger("CARDID"));
        if (cv.getAsString("VCARDCONTENT") != null)
            contact.setVcardContent(cv.getAsString("VCARDCONTENT"));
        if (cv.getAsInteger("PROFILESOURCETYPE") != null)
            contact.setProfileSourceType(cv.getAsInteger("PROFILESOURCETYPE"));
        if (cv.getAsString("EMAIL") != null)
            contact.setEmail(cv.getAsString("EMAIL"));
        if (cv.getAsString("SHORTNAME") != null)
            contact.setShortName(cv.getAsString("SHORTNAME"));
        if (cv.getAsInteger("COLORINDEX") != null)
            contact.setColorIndex(cv.getAsInteger("COLORINDEX"));
    }

    /**
     * Returns every contact for the given owner sid, sorted by name in descending order. It
     * returns null, never an empty array, when the cursor is null or no rows match.
     */
    public synchronized Contact[] queryContacts(String mySid) {
        Cursor cursor = query(null, "MYSID=?", new String[]{mySid}, null, null, "NAME DESC");
        Contact[] contacts = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contacts = new Contact[cursor.getCount()];
                do {
                    Contact contact = new Contact();
                    readContact(cursor, contact);
                    // getPosition runs from 0 to count-1 as the do-while walks forward from the
                    // first row, so it doubles as the array index.
                    contacts[cursor.getPosition()] = contact;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return contacts;
    }
}
