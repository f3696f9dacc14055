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
    private static final String OWNER = "content://0@com.android.contacts/";

    private static void addContact(String name, String phone, String email) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = Long.parseLong(resolver.insert(Uri.parse(OWNER + "raw_contacts"), new ContentValues()).getLastPathSegment());
        String[][] rows = {{"name", name}, {"phone_v2", phone}, {"email_v2", email}};
        for (String[] row : rows) {
            if (row[1] != null) {
                ContentValues data = new ContentValues();
                data.put("raw_contact_id", id);
                data.put("mimetype", "vnd.android.cursor.item/" + row[0]);
                data.put("data1", row[1]);
                resolver.insert(Uri.parse(OWNER + "data"), data);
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
        for (int i = 10; i < 22; i++) {
            addContact("Xu " + i, null, null);
        }
        DataTransferActivity page = Pages.open(new DataTransferOption(6, 0, 1));
        TransferBaseFragment fragment = (TransferBaseFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            sections.add(fragment.sectionAdapter.getSectionTitle(i));
        }
        assertEquals("[A, B, L, X, X, X, X, X, X, X, X, X, X, X, X, Z]", sections.toString());
        RecyclerView list = Pages.list(page);
        assertEquals(Arrays.asList("Anna", "Bob", "李四"), Pages.texts(list, R.id.mark_file_list_item_title).subList(0, 3));
        Pages.drag(page, list.getChildAt(0).findViewById(R.id.check_box), list.getChildAt(1));
        list.scrollBy(0, list.getChildAt(0).getHeight() * 3);
        assertEquals("X", ReflectionHelpers.getField(fragment.fastScroller, "sectionTitle"));
        Pages.transfer(page, "Import 2 contacts");
        assertEquals("Imported. Saved to Contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(14, list.getAdapter().getItemCount());
        ContactsProvider2 local = (ContactsProvider2) ShadowContentResolver.getProvider(Uri.parse("content://com.android.contacts"));
        assertEquals(1, local.batches);
        List<String> saved = new ArrayList<>();
        try (Cursor rows = local.query(Uri.parse("content://com.android.contacts/data"), new String[]{"raw_contact_id", "mimetype", "data1"},
                null, null, "_id")) {
            while (rows.moveToNext()) {
                saved.add(rows.getLong(0) + " " + rows.getString(1).substring(24) + " " + rows.getString(2));
            }
        }
        assertEquals(Arrays.asList("1 name Anna", "1 phone_v2 111", "1 email_v2 anna@example.com", "2 name Bob", "2 phone_v2 222"), saved);
    }
}
