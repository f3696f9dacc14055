/*
 * Tests the contacts transfer page against two contact stores: user 0's store, addressed with a
 * user prefix in the URI, and the local store without one. addContact writes a contact as a raw
 * contact plus one data row per non-null value. The page is then opened with an import or export
 * option, and dataRows reads a store back to check what arrived. The import test also checks
 * section titles, a drag selection, the fast-scroller label and that all inserts went through one
 * batch.
 */
package app.datatransfer;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.contacts.ContactsProvider2;
import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.datatransfer.image.TransferBaseFragment;
import option.DataTransferOption;

@RunWith(RobolectricTestRunner.class)
public class ContactTransferTest {
    /**
     * The 0@ prefix routes the content URI to user 0's provider, the store that import reads from
     * and export writes to.
     */
    private static final String OWNER = "content://0@com.android.contacts/";

    private static void addContact(String name, String phone, String email) {
        addContact(OWNER, name, phone, email);
    }

    private static void addContact(String store, String name, String phone, String email) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The new raw contact's id is the last path segment of the returned URI, and the data rows
        // are linked to it.
        long id = Long.parseLong(resolver.insert(Uri.parse(store + "raw_contacts"), new ContentValues()).getLastPathSegment());
        String[][] rows = {{"name", name}, {"phone_v2", phone}, {"email_v2", email}};
        for (String[] row : rows) {
            // A null value adds no row, so a contact may have only a name.
            if (row[1] != null) {
                ContentValues data = new ContentValues();
                data.put("raw_contact_id", id);
                // The MIME type is the standard item prefix plus the row kind; dataRows strips
                // that prefix again.
                data.put("mimetype", "vnd.android.cursor.item/" + row[0]);
                data.put("data1", row[1]);
                resolver.insert(Uri.parse(store + "data"), data);
            }
        }
    }

    @Test
    public void contactsListInPinyinOrderAndTransferInOneBatch() throws Exception {
        Pages.setUpDevice();
        addContact("张三", "139", null);
        addContact("Bob", "222", null);
        addContact("李四", "138", null);
        addContact("Anna", "111", "anna@example.com");
        addContact("123 Pizza", "333", null);
        // Twelve contacts under X make the list long enough to scroll and fill many positions.
        for (int i = 10; i < 22; i++) {
            addContact("Xu " + i, null, null);
        }
        DataTransferActivity page = Pages.open(new DataTransferOption(6, 0, 1));
        TransferBaseFragment fragment = (TransferBaseFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> sections = new ArrayList<>();
        // 17 contacts in all, one section title per position. Digits before the first letter are
        // skipped, so 123 Pizza files under P, and Chinese names take the letter of their pinyin.
        for (int i = 0; i < 17; i++) {
            sections.add(fragment.sectionAdapter.getSectionTitle(i));
        }
        // a name's section and its place come from its first letter on
        assertEquals("[A, B, L, P, X, X, X, X, X, X, X, X, X, X, X, X, Z]", sections.toString());
        RecyclerView list = Pages.list(page);
        assertEquals(Arrays.asList("Anna", "Bob", "李四"), Pages.texts(list, R.id.mark_file_list_item_title).subList(0, 3));
        // the first row lies in the top edge zone: the move that leaves it stops the auto-scroll,
        // the next one, with the finger on the second row, selects it
        Pages.drag(page, list.getChildAt(0).findViewById(R.id.check_box), list.getChildAt(1), list.getChildAt(1));
        // Scrolling four row heights puts item 4, Xu 10, at the top, so the fast scroller shows X.
        list.scrollBy(0, list.getChildAt(0).getHeight() * 4);
        assertEquals("X", ReflectionHelpers.getField(fragment.fastScroller, "sectionTitle"));
        // The drag selected Anna and Bob; importing them leaves 15 of the 17 rows.
        Pages.transfer(page, "Import 2 contacts");
        assertEquals("Imported. Saved to Contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(15, list.getAdapter().getItemCount());
        ContactsProvider2 local = (ContactsProvider2) ShadowContentResolver.getProvider(Uri.parse("content://com.android.contacts"));
        // batches counts batch applies on the local provider; a count of one means both contacts
        // went in together.
        assertEquals(1, local.batches);
        // Raw contact ids start at 1 in the local store, and Anna's email row follows her phone
        // row.
        assertEquals(Arrays.asList("1 name Anna", "1 phone_v2 111", "1 email_v2 anna@example.com", "2 name Bob", "2 phone_v2 222"),
                dataRows("content://com.android.contacts/"));
    }

    @Test
    public void exportedContactsReachTheOwnersStoreOnly() throws Exception {
        Pages.setUpDevice();
        String local = "content://com.android.contacts/";
        // These contacts live in the local store, the source for export direction 1.
        addContact(local, "Zoe Adams", "444", "zoe@example.com");
        addContact(local, "Ben Li", "555", null);
        DataTransferActivity page = Pages.open(new DataTransferOption(6, 1, 1));
        Pages.click(page.findViewById(R.id.select_all_checkbox));
        Pages.transfer(page, "Export 2 contacts");
        assertEquals("Exported. Saved to Contacts in the main space", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Pages.list(page).getAdapter().getItemCount());
        // Ben Li arrives first even though Zoe Adams was added first, and the owner store gives
        // them new ids from 1.
        assertEquals(Arrays.asList("1 name Ben Li", "1 phone_v2 555", "2 name Zoe Adams", "2 phone_v2 444", "2 email_v2 zoe@example.com"),
                dataRows(OWNER));
        // Export copies the rows: the local store still holds all five.
        assertEquals(5, dataRows(local).size());
    }

    /** A store's data rows in order: raw contact, kind and value. */
    private static List<String> dataRows(String store) {
        List<String> rows = new ArrayList<>();
        try (Cursor data = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(store + "data"),
                new String[]{"raw_contact_id", "mimetype", "data1"}, null, null, "_id")) {
            while (data.moveToNext()) {
                // substring(24) cuts the 24-character "vnd.android.cursor.item/" prefix, leaving
                // kinds like phone_v2.
                rows.add(data.getLong(0) + " " + data.getString(1).substring(24) + " " + data.getString(2));
            }
        }
        return rows;
    }
}
