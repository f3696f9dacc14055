/*
 * Reads contacts from the Android contacts provider into VCard objects and writes VCard objects
 * back as new raw contacts. Reading has two stages: loadContactInfoList lists each contact with
 * its name, timestamp and entities-directory URI, and loadContactIcon or loadContactDetails later
 * queries that URI and fills the VCard row by row, choosing each row's kind through
 * getMimeTypeCode. Writing runs the other way: saveContacts has buildContactOperations add, for
 * each VCard, one raw-contact insert followed by that contact's data-row inserts from the per-kind
 * build methods, then applies everything as one batch. Data rows point back to their raw contact
 * by its index in the batch, so each contact's operations must stay together and in that order.
 * When userRestored is true, URIs pass through UriUtils.toOwnerUriIfNeeded and the write context
 * comes from SystemCloneUserManager.getOwnerUserContext.
 */
package app.contacts;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import app.clone.util.AppUtils;
import app.clone.util.SystemCloneLog;
import app.clone.util.SystemCloneUserManager;

import app.task.TaskItem;
import app.task.UriUtils;

/**
 * Every member is static and no state is kept between calls; the only ordering rule is that a
 * VCard's entitiesUri must be set, by loadContactInfoList, before either load method reads its
 * rows.
 */
public class ContactManager {
    /**
     * Tag passed to every SystemCloneLog call in this class.
     */
    private static final String TAG = "ContactManager";

    /**
     * Columns for the contact list query. The last-updated timestamp is read as a string and
     * carried in lastUpdated.
     */
    public static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.Data._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP,
    };

    /**
     * Columns read by loadContactDetails. The per-kind names it looks up, such as Phone.NUMBER,
     * Email.ADDRESS, Im.PROTOCOL or Photo.PHOTO, are aliases of these DATA columns, which is why
     * getColumnIndexOrThrow finds them. A kind read through a column missing from this list would
     * throw, and that ends the whole scan.
     */
    public static final String[] DATA_PROJECTION = new String[]{
            ContactsContract.Contacts.Entity._ID,
            ContactsContract.Contacts.Entity.MIMETYPE,
            ContactsContract.Contacts.Entity.ACCOUNT_NAME,
            ContactsContract.Contacts.Entity.ACCOUNT_TYPE,
            ContactsContract.Contacts.Entity.DISPLAY_NAME,
            ContactsContract.Contacts.Entity.DATA1,
            ContactsContract.Contacts.Entity.DATA2,
            ContactsContract.Contacts.Entity.DATA3,
            ContactsContract.Contacts.Entity.DATA4,
            ContactsContract.Contacts.Entity.DATA5,
            ContactsContract.Contacts.Entity.DATA6,
            ContactsContract.Contacts.Entity.DATA7,
            ContactsContract.Contacts.Entity.DATA8,
            ContactsContract.Contacts.Entity.DATA9,
            ContactsContract.Contacts.Entity.DATA10,
            ContactsContract.Contacts.Entity.DATA11,
            ContactsContract.Contacts.Entity.DATA15
    };

    /**
     * Builds one VCard per contact carrying only display name, lastUpdated and entitiesUri; no
     * data rows are read here, so phones, emails and the rest stay empty until loadContactDetails
     * runs on each item. VCard instances go into a TaskItem list, so VCard is a TaskItem. Any
     * exception is logged and the items added before it are still returned.
     */
    public static ArrayList<TaskItem> loadContactInfoList(Context context, boolean userRestored) {
        ArrayList<TaskItem> resultList = new ArrayList<>();

        // With userRestored false the plain contacts URI is used; otherwise the helper may rewrite
        // it, and the same flag is applied again to each detail URI below.
        Uri baseUri = UriUtils.toOwnerUriIfNeeded(ContactsContract.Contacts.CONTENT_URI, userRestored);

        Cursor cursor = null;
        try {
            // No selection, arguments or sort order are given, so every contact the provider
            // exposes is returned, in provider order.
            cursor = context.getContentResolver().query(
                    baseUri, CONTACT_PROJECTION, null, null);
            while (cursor.moveToNext()) {
                VCard vcard = new VCard();
                int idIndex = cursor.getColumnIndex(ContactsContract.Data._ID);
                int displayNameIndex = cursor.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME);
                int lookupKeyIndex = cursor.getColumnIndex(
                        ContactsContract.Data.LOOKUP_KEY);
                int lastUpdateIndex = cursor.getColumnIndex(
                        ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP);
                long contactId = cursor.getLong(idIndex);
                String key = cursor.getString(lookupKeyIndex);
                // The lookup URI carries both the id and the lookup key, so the provider can still
                // find the contact through the key if the id changes, for example after
                // aggregation.
                Uri lookupUri = ContactsContract.Contacts.getLookupUri(contactId, key);
                // Appending the entity directory gives a URI whose rows are all data rows of this
                // contact, one row per phone, email, photo and so on.
                Uri detailUri = Uri.withAppendedPath(lookupUri,
                        ContactsContract.Contacts.Entity.CONTENT_DIRECTORY);
                vcard.text = cursor.getString(displayNameIndex);
                // Both loadContactIcon and loadContactDetails query the entities directory.
                vcard.entitiesUri = UriUtils.toOwnerUriIfNeeded(detailUri, userRestored);
                vcard.lastUpdated = cursor.getString(lastUpdateIndex);

                resultList.add(vcard);
            }
        } catch (Exception e) {
            SystemCloneLog.errorMessage(TAG, "getInfoList error: " + e.getMessage());
        } finally {
            // Runs on success, on the early exception and on a null cursor alike, so the cursor is
            // closed on every path.
            AppUtils.closeCursorQuietly(cursor);
        }
        return resultList;
    }

    /**
     * Adds a photo to contact for each photo row under contact.entitiesUri and ignores every other
     * kind. Only MIMETYPE and DATA15 are requested; Photo.PHOTO is an alias of DATA15, so the
     * photo column lookup below succeeds. Errors are logged and not rethrown, so the caller cannot
     * tell a failed query from a contact without photos.
     */
    public static void loadContactIcon(Context context, VCard contact) {
        Uri baseUri = contact.entitiesUri;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    baseUri,
                    new String[]{
                            ContactsContract.Contacts.Entity.MIMETYPE,
                            ContactsContract.Contacts.Entity.DATA15
                    },
                    null, null);
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(
                        ContactsContract.Contacts.Entity.MIMETYPE));
                // getMimeTypeCode throws on a null mimetype or one shorter than the item prefix;
                // the catch below then logs it and the loop stops, keeping photos already added.
                int mimeTypeCode = getMimeTypeCode(mimeType);
                switch (mimeTypeCode) {
                    case MIME_TYPE_PHOTO: {
                        int columnIndex = cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Photo.PHOTO);
                        // getBlob returns null when the column holds no value, so such a photo row
                        // yields a Photo whose data is null.
                        byte[] data = cursor.getBlob(columnIndex);

                        VCard.Photo photo = new VCard.Photo();
                        photo.setData(data);
                        contact.addPhoto(photo);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            SystemCloneLog.errorMessage(TAG, "loadContactIcon error: " + e.getMessage());
        } finally {
            AppUtils.closeCursorQuietly(cursor);
        }
    }

    /**
     * Fills contact from every data row under contact.entitiesUri, appending one entry per row. A
     * contact with two phone rows therefore gets two phones. A null or empty cursor returns at
     * once and leaves contact unchanged. An exception on any row is logged and stops the scan;
     * entries added from earlier rows are kept.
     */
    public static void loadContactDetails(Context context, VCard contact) {
        Uri baseUri = contact.entitiesUri;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    baseUri, DATA_PROJECTION, null, null);
            // moveToFirst both tests for an empty result and positions on the first row, which the
            // do-while below then handles before its first moveToNext; a while loop on moveToNext
            // here would skip that row.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            do {
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(
                        ContactsContract.Contacts.Entity.MIMETYPE));
                switch (getMimeTypeCode(mimeType)) {
                    // TYPE selects a standard email kind and LABEL holds the text used for a
                    // custom kind; buildEmailOperations writes the same three columns back, so the
                    // values round-trip.
                    case MIME_TYPE_EMAIL: {
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Email.LABEL));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Email.TYPE));
                        String address = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Email.ADDRESS));

                        VCard.Email email = new VCard.Email();
                        email.setType(type);
                        email.setAddress(address);
                        email.setLabel(label);

                        contact.addEmail(email);
                        break;
                    }
                    // START_DATE is kept as the stored string with no parsing, so whatever format
                    // the provider holds is written back unchanged by buildEventOperations.
                    case MIME_TYPE_EVENT: {
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Event.LABEL));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Event.TYPE));
                        String date = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Event.START_DATE));

                        VCard.Event event = new VCard.Event();
                        event.setType(type);
                        event.setDate(date);
                        event.setLabel(label);

                        contact.addEvent(event);
                        break;
                    }
                    // The protocol number is stored as the type and the custom protocol name as
                    // the label; buildImOperations writes them back to PROTOCOL and
                    // CUSTOM_PROTOCOL, so the mapping round-trips.
                    case MIME_TYPE_IM: {
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Im.PROTOCOL));
                        String handle = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Im.DATA));

                        VCard.InstantMessenger im = new VCard.InstantMessenger();
                        im.setLabel(label);
                        im.setType(type);
                        im.setHandle(handle);

                        contact.addIm(im);
                        break;
                    }
                    // DATA10 and DATA11 are the structured-name full-name style and phonetic-name
                    // style columns. They are read as strings and buildNameOperations writes them
                    // back to the same DATA columns, so their values pass through unchanged.
                    case MIME_TYPE_NAME: {
                        String fullName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                        String firstName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        String lastName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                        String phoneticGivenName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));
                        String phoneticMiddleName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME));
                        String phoneticFamilyName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
                        String fullNameStyle = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.Data.DATA10));
                        String phoneticNameStyle = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.Data.DATA11));

                        VCard.Name name = new VCard.Name();
                        name.setFullName(fullName);
                        name.setGivenName(firstName);
                        name.setFamilyName(lastName);
                        name.phoneticGivenName = phoneticGivenName;
                        name.phoneticMiddleName = phoneticMiddleName;
                        name.phoneticFamilyName = phoneticFamilyName;
                        name.fullNameStyle = fullNameStyle;
                        name.phoneticNameStyle = phoneticNameStyle;

                        contact.addName(name);
                        break;
                    }
                    // Only the nickname text is kept; buildNicknameOperations writes back just the
                    // NAME column.
                    case MIME_TYPE_NICKNAME: {
                        String nickName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Nickname.NAME));

                        VCard.Nickname nickname = new VCard.Nickname();
                        nickname.setName(nickName);

                        contact.addNickname(nickname);
                        break;
                    }
                    // The note text is copied as is; a row with no text gives a Note whose text is
                    // null.
                    case MIME_TYPE_NOTE: {
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Note.NOTE));

                        VCard.Note contactNote = new VCard.Note();
                        contactNote.setText(note);

                        contact.addNote(contactNote);
                        break;
                    }
                    // Only company and title come from the row; type and department are filled
                    // with fixed values rather than read. buildOrganizationOperations writes back
                    // only COMPANY and TITLE, so those fixed values never reach the provider.
                    case MIME_TYPE_ORGANIZATION: {
                        String organizationName = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Organization.COMPANY));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Organization.TITLE));

                        VCard.Organization organization = new VCard.Organization();
                        organization.setType(7);
                        organization.setName(organizationName);
                        organization.setDepartment("company and job ,the value is company," +
                                "the job description is job");
                        organization.setTitle(title);

                        contact.addOrganization(organization);
                        break;
                    }
                    // Number, type and label are the same three columns buildPhoneOperations
                    // writes, so a phone read here can be saved back as it was.
                    case MIME_TYPE_PHONE: {
                        String number = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Phone.TYPE));
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Phone.LABEL));

                        VCard.Phone phone = new VCard.Phone();
                        phone.setLabel(label);
                        phone.setType(type);
                        phone.setNumber(number);

                        contact.addPhone(phone);
                        break;
                    }
                    // Same handling as in loadContactIcon: each photo row adds one Photo holding
                    // the raw blob.
                    case MIME_TYPE_PHOTO: {
                        int columnIndex = cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Photo.PHOTO);
                        byte[] data = cursor.getBlob(columnIndex);

                        VCard.Photo photo = new VCard.Photo();
                        photo.setData(data);
                        contact.addPhoto(photo);
                        break;
                    }
                    // Only the formatted address is kept; the structured parts such as street or
                    // city are neither read here nor written by buildPostalAddressOperations.
                    case MIME_TYPE_POSTAL_ADDRESS: {
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredPostal.LABEL));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                        String formattedAddress = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));

                        VCard.Address address = new VCard.Address();
                        address.setType(type);
                        address.setValue(formattedAddress);
                        address.setLabel(label);

                        contact.addAddress(address);
                        break;
                    }
                    // Relation rows are held as VCard.Identifier; buildRelationOperations maps
                    // value, type and label back to NAME, TYPE and LABEL.
                    case MIME_TYPE_RELATION: {
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Relation.LABEL));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Relation.TYPE));
                        String value = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Relation.NAME));

                        VCard.Identifier identifier = new VCard.Identifier();
                        identifier.setValue(value);
                        identifier.setType(type);
                        identifier.setLabel(label);

                        contact.addIdentifier(identifier);
                        break;
                    }
                    // URL, type and label round-trip through buildWebsiteOperations.
                    case MIME_TYPE_WEBSITE: {
                        String label = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Website.LABEL));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Website.TYPE));
                        String value = cursor.getString(cursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Website.URL));

                        VCard.Website website = new VCard.Website();
                        website.setUrl(value);
                        website.setType(type);
                        website.setLabel(label);

                        contact.addWebsite(website);
                        break;
                    }
                    // Kinds with no case, such as group membership rows whose mimetype ends in
                    // group_membership, get -1 from getMimeTypeCode and are only logged, so they
                    // are not copied into the VCard.
                    default: {
                        SystemCloneLog.debug(TAG, "unknown mime type : " + mimeType);
                        break;
                    }
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            SystemCloneLog.errorMessage(TAG, "loadContactInfo error: " + e.getMessage());
        } finally {
            AppUtils.closeCursorQuietly(cursor);
        }
    }

    /**
     * Only its length is used: getMimeTypeCode cuts that many characters off the front of each
     * mimetype.
     */
    private static final String MIME_TYPE_PREFIX = "vnd.android.cursor.item/";

    /**
     * The codes only need to differ from each other and from -1; they serve as switch labels here
     * and getMimeTypeCode, which is public, hands them to outside callers.
     */
    private static final int MIME_TYPE_EMAIL = 0;
    private static final int MIME_TYPE_EVENT = 1;
    private static final int MIME_TYPE_IM = 2;
    private static final int MIME_TYPE_NAME = 4;
    private static final int MIME_TYPE_NICKNAME = 5;
    private static final int MIME_TYPE_NOTE = 6;
    private static final int MIME_TYPE_ORGANIZATION = 7;
    private static final int MIME_TYPE_PHONE = 8;
    private static final int MIME_TYPE_PHOTO = 9;
    private static final int MIME_TYPE_POSTAL_ADDRESS = 10;
    private static final int MIME_TYPE_WEBSITE = 11;
    private static final int MIME_TYPE_RELATION = 13;

    // Maps a data row mimetype to a type code by its part after the common item prefix.
    public static int getMimeTypeCode(String mimeType) {
        // The prefix is removed by length alone and never compared, so any string at least that
        // long is cut. For example "vnd.android.cursor.item/phone_v2" gives "phone_v2", which maps
        // to 8. A shorter string throws StringIndexOutOfBoundsException and null throws
        // NullPointerException.
        String suffix = mimeType.substring(MIME_TYPE_PREFIX.length());
        switch (suffix) {
            case "email_v2":
                return MIME_TYPE_EMAIL;
            case "contact_event":
                return MIME_TYPE_EVENT;
            case "im":
                return MIME_TYPE_IM;
            case "name":
                return MIME_TYPE_NAME;
            case "nickname":
                return MIME_TYPE_NICKNAME;
            case "note":
                return MIME_TYPE_NOTE;
            case "organization":
                return MIME_TYPE_ORGANIZATION;
            case "phone_v2":
                return MIME_TYPE_PHONE;
            case "photo":
                return MIME_TYPE_PHOTO;
            case "postal-address_v2":
                return MIME_TYPE_POSTAL_ADDRESS;
            case "website":
                return MIME_TYPE_WEBSITE;
            case "relation":
                return MIME_TYPE_RELATION;
            // Any suffix not listed, including a differently versioned name such as one without
            // the _v2 ending, maps to -1, which no case in the load methods matches.
            default:
                return -1;
        }
    }

    /**
     * Inserts every contact as a new raw contact and returns true only if each batch applied. The
     * full operation list is built before the context is switched to the owner user. On
     * TransactionTooLargeException the list is halved and each half saved by a recursive call, so
     * five contacts become calls for two and three, and the three become one and two, until
     * batches fit or a single contact still fails. Other failures return false at once.
     */
    public static boolean saveContacts(Context context, List<VCard> contacts, boolean userRestored) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

        for (VCard vcard : contacts) {
            ContactManager.buildContactOperations(operationList, vcard, userRestored);
        }

        try {
            if (userRestored) {
                // getOwnerUserContext may return null, which the check below turns into a false
                // result without applying anything.
                context = SystemCloneUserManager.getOwnerUserContext(context);
            }
            if (context != null) {
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
            } else {
                SystemCloneLog.errorMessage(TAG, "saveToDB Failed: context is null");
                return false;
            }
        } catch (TransactionTooLargeException e) {
            // The batch is too large for one binder transaction: save each half separately.
            SystemCloneLog.errorMessage(TAG, "saveToDB TransactionTooLargeException: " + e.getMessage());
            // A single contact cannot be split further, so its batch can never be made smaller
            // here and the save fails.
            if (contacts.size() == 1) {
                return false;
            }
            List<List<VCard>> pieces = splitContactList(contacts);
            // The second half is tried only after the first succeeds. A false result from the
            // second half therefore means the first half's contacts have already been inserted.
            if (!saveContacts(context, pieces.get(0), userRestored)) {
                return false;
            }
            if (!saveContacts(context, pieces.get(1), userRestored)) {
                return false;
            }
        } catch (RemoteException e) {
            SystemCloneLog.errorMessage(TAG, "saveToDB RemoteException: " + e.getMessage());
            return false;
        } catch (Exception e) {
            SystemCloneLog.errorMessage(TAG, "saveToDB: Exception: " + e.getMessage());
            return false;
        }

        // Reached after a direct batch succeeds or after both halves succeeded.
        return true;
    }

    /**
     * Splits at size / 2, so the first piece gets the smaller share: five contacts become indexes
     * 0 to 1 and 2 to 4. A list of one gives an empty first piece, which saveContacts avoids by
     * returning before splitting. The pieces are subList views backed by contacts, so contacts
     * must not be structurally changed while they are in use.
     */
    public static List<List<VCard>> splitContactList(List<VCard> contacts) {
        int size = contacts.size();
        int half = size / 2;
        List<List<VCard>> lists = new ArrayList<>(2);
        lists.add(contacts.subList(0, half));
        lists.add(contacts.subList(half, size));
        return lists;
    }

    /**
     * Appends from onto the end of to in order; a null or empty from leaves to unchanged. Every
     * build method in this class returns a new list, never null, so the null check only matters
     * for other callers.
     */
    public static void appendOperations(List<ContentProviderOperation> to,
            List<ContentProviderOperation> from) {
        if (from == null || from.isEmpty()) {
            return;
        }
        to.addAll(from);
    }

    /**
     * Appends one contact's operations to operationList and returns that same list. The
     * raw-contact insert comes first, then every data row, each of which refers back to the
     * insert's index. If operationList already holds 7 operations from earlier contacts, the
     * insert sits at index 7 and every data row for this contact back-references 7.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildContactOperations(
            java.util.ArrayList<ContentProviderOperation> operationList, VCard contact,
                                                                boolean userRestored) {
        Uri baseUri = UriUtils.toOwnerUriIfNeeded(ContactsContract.RawContacts.CONTENT_URI, userRestored);
        // Data rows below refer back to this raw contact insert by its index in the batch.
        int rawContactIndex = operationList.size();
        // Aggregation is disabled so the provider does not merge the new raw contact with existing
        // contacts. Marking this insert as a yield point lets the provider commit only before a
        // contact starts, never between a raw contact and its own data rows.
        operationList.add(ContentProviderOperation
                .newInsert(baseUri)
                .withValue("aggregation_needed", 0)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED)
                .withYieldAllowed(true)
                .build());

        // Each builder receives the same rawContactIndex, so the order of these calls does not
        // matter; the append order below sets where the rows fall in the batch, and all of them
        // must come after the raw-contact insert, because a back-reference has to point to an
        // earlier operation.
        java.util.ArrayList<ContentProviderOperation> operations = ContactManager.buildNameOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> phoneOperations = ContactManager.buildPhoneOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> emailOperations = ContactManager.buildEmailOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> websiteOperations =
                ContactManager.buildWebsiteOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> photoOperations = ContactManager.buildPhotoOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> postalAddressOperations =
                ContactManager.buildPostalAddressOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> eventOperations = ContactManager.buildEventOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> imOperations = ContactManager.buildImOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> noteOperations = ContactManager.buildNoteOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> organizationOperations =
                ContactManager.buildOrganizationOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> relationOperations =
                ContactManager.buildRelationOperations(contact, rawContactIndex);
        java.util.ArrayList<ContentProviderOperation> nicknameOperations =
                ContactManager.buildNicknameOperations(contact, rawContactIndex);

        // Appending in this fixed order keeps all of one contact's rows together, directly after
        // its raw-contact insert and before the next contact's insert.
        ContactManager.appendOperations(operationList, operations);
        ContactManager.appendOperations(operationList, phoneOperations);
        ContactManager.appendOperations(operationList, emailOperations);
        ContactManager.appendOperations(operationList, websiteOperations);
        ContactManager.appendOperations(operationList, photoOperations);
        ContactManager.appendOperations(operationList, postalAddressOperations);
        ContactManager.appendOperations(operationList, eventOperations);
        ContactManager.appendOperations(operationList, imOperations);
        ContactManager.appendOperations(operationList, noteOperations);
        ContactManager.appendOperations(operationList, organizationOperations);
        ContactManager.appendOperations(operationList, relationOperations);
        ContactManager.appendOperations(operationList, nicknameOperations);
        return operationList;
    }

    /**
     * One StructuredName row per name, in the order getNames returns them; a contact without names
     * gets no name row. The columns written are the ones loadContactDetails reads for names, so a
     * read-then-save copy keeps them.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildNameOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (VCard.Name name : contact.getNames()) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name.getFullName())
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name.getGivenName())
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, name.getFamilyName())
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, name.phoneticGivenName)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, name.phoneticMiddleName)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, name.phoneticFamilyName)
                    .withValue(ContactsContract.Data.DATA10, name.fullNameStyle)
                    .withValue(ContactsContract.Data.DATA11, name.phoneticNameStyle)
                    .build());
        }
        return operationList;
    }

    /**
     * Each phone becomes one Phone data row linked to the raw contact through the back-reference,
     * with type, number and label as loadContactDetails read them.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildPhoneOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        // isFirst stays true only until the first row is built, so only the first phone gets
        // IS_PRIMARY. The order returned by getPhones decides which phone that is.
        boolean isFirst = true;
        for (VCard.Phone phone : contact.getPhones()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phone.getType())
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getNumber())
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, phone.getLabel());
            if (isFirst) {
                isFirst = false;
                // Setting IS_PRIMARY on the builder before build adds it to this row only; later
                // phones are inserted without the column.
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * Same scheme as buildPhoneOperations: one Email row per address, and only the first one in
     * getEmails order gets IS_PRIMARY.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildEmailOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        boolean isFirst = true;
        for (VCard.Email email : contact.getEmails()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, email.getType())
                    .withValue(ContactsContract.CommonDataKinds.Email.LABEL, email.getLabel())
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getAddress());
            if (isFirst) {
                isFirst = false;
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * One Website row per entry; the first in getWebsites order is marked primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildWebsiteOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        boolean isFirst = true;
        for (VCard.Website website : contact.getWebsites()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Website.TYPE, website.getType())
                    .withValue(ContactsContract.CommonDataKinds.Website.LABEL, website.getLabel())
                    .withValue(ContactsContract.CommonDataKinds.Website.URL, website.getUrl());
            if (isFirst) {
                isFirst = false;
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * Unlike the other kinds, every photo row gets IS_PRIMARY, so a contact with two photos
     * inserts two rows both marked primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildPhotoOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (VCard.Photo photo : contact.getPhotos()) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Photo.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo.getData())
                    .withValue(ContactsContract.Data.IS_PRIMARY, 1)
                    .build());
        }
        return operationList;
    }

    /**
     * Writes only the formatted address with its type and label; the first address in getAddresses
     * order is marked primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildPostalAddressOperations(
            VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        boolean isFirst = true;
        for (VCard.Address address : contact.getAddresses()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, address.getType())
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, address.getLabel())
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address.getValue());
            if (isFirst) {
                isFirst = false;
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * The date string is written to START_DATE exactly as held, and only the first event is marked
     * primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildEventOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        boolean isFirst = true;
        for (VCard.Event event : contact.getEvents()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Event.MIMETYPE,
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Event.TYPE, event.getType())
                    .withValue(ContactsContract.CommonDataKinds.Event.LABEL, event.getLabel())
                    .withValue(ContactsContract.CommonDataKinds.Event.START_DATE, event.getDate());
            if (isFirst) {
                isFirst = false;
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * Type goes to PROTOCOL and label to CUSTOM_PROTOCOL, mirroring how loadContactDetails reads
     * them; only the first entry is marked primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildImOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        boolean isFirst = true;
        for (VCard.InstantMessenger im : contact.getIms()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Im.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, im.getType())
                    .withValue(ContactsContract.CommonDataKinds.Im.DATA, im.getHandle())
                    .withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, im.getLabel());
            if (isFirst) {
                isFirst = false;
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * One Note row per note; the first note is marked primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildNoteOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        boolean isFirst = true;
        for (VCard.Note note : contact.getNotes()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Note.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note.getText());
            if (isFirst) {
                isFirst = false;
                builder = builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
            }
            operationList.add(builder.build());
        }
        return operationList;
    }

    /**
     * Only company name and title are written; the Organization's type and department are not
     * stored, and no row is marked primary.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildOrganizationOperations(
            VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (VCard.Organization organization : contact.getOrganizations()) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Organization.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organization.getName())
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, organization.getTitle())
                    .build());
        }
        return operationList;
    }

    /**
     * One Nickname row per nickname with only the NAME column set.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildNicknameOperations(VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (VCard.Nickname nickname : contact.getNicknames()) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Nickname.MIMETYPE,
                            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nickname.getName())
                    .build());
        }
        return operationList;
    }

    /**
     * Each VCard.Identifier becomes a Relation row with NAME, TYPE and LABEL, the same columns
     * loadContactDetails reads for relations.
     */
    public static java.util.ArrayList<ContentProviderOperation> buildRelationOperations(
            VCard contact, int rawContactIndex) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (VCard.Identifier identifier : contact.getIdentifiers()) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Relation.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.CommonDataKinds.Relation.MIMETYPE,
                            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Relation.TYPE, identifier.getType())
                    .withValue(ContactsContract.CommonDataKinds.Relation.NAME, identifier.getValue())
                    .withValue(ContactsContract.CommonDataKinds.Relation.LABEL, identifier.getLabel())
                    .build());
        }
        return operationList;
    }
}
