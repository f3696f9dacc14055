/*
 * Holds one contact as a set of typed lists of records, one list per kind of detail such as names,
 * phones, emails and addresses, with a nested holder class for each kind. The constructor calls
 * initFields to give every list an empty ArrayList; after that, the add methods append to a list
 * and the get methods return that same list, so callers and the card share one list per kind.
 * toString walks the lists to build a text summary, and weight reports a fixed value to the
 * TaskItem base. The record classes are plain holders with public fields, partly mirrored by
 * getters and setters.
 */
package app.contacts;

import android.net.Uri;

import java.util.ArrayList;

import app.task.TaskItem;

/**
 * Contact card holding the lists of a contact's data records.
 */
public class VCard extends TaskItem {
	
	/**
	 * lastUpdated and entitiesUri are not set by initFields and stay null until assigned.
	 */
	public String lastUpdated;
	/**
	 * initFields makes every list here non-null during construction, but as public fields they can
	 * still be reassigned from outside, including to null.
	 */
	public ArrayList<Name> names;
	public ArrayList<Nickname> nicknames;
	public ArrayList<Phone> phones;
	public ArrayList<Email> emails;
	public ArrayList<InstantMessenger> ims;
	public ArrayList<Photo> photos;
	public ArrayList<Organization> organizations;
	public ArrayList<Address> addresses;
	public ArrayList<Event> events;
	public ArrayList<Note> notes;
	public ArrayList<Website> websites;
	public ArrayList<Identifier> identifiers;
	/** The contact's entities directory, from which its photos and details are read. */
	public Uri entitiesUri;
    /**
     * Unlike lastUpdated, these two are never null after construction unless outside code
     * reassigns them.
     */
    public String revision;
    public String productId;
    
    /**
     * Returns the card's own list, not a copy, so adding to or clearing the result changes the
     * card. The same holds for every get method in this class.
     */
    public ArrayList<Identifier> getIdentifiers(){
    	return identifiers;	 
    }
    

    
    public ArrayList<Website> getWebsites(){
    	return websites;
    }

    /**
     * Runs initFields before any add method can be used. Without it the lists would be null and
     * the first add would throw NullPointerException.
     */
    public VCard() {
        initFields();
    }

    /**
     * This is final because the constructor calls it, and an override would run before subclass
     * fields are set. Calling it again replaces every list with a new empty one and resets
     * revision and productId to "". lastUpdated and entitiesUri are left as they were.
     */
    public final void initFields() {
        // Each call allocates fresh lists, so a list a caller got earlier from a get method is
        // detached and no longer reflects the card.
        names = new ArrayList<Name>();
        nicknames = new ArrayList<Nickname>();
        phones = new ArrayList<Phone>();
        emails = new ArrayList<Email>();
        ims = new ArrayList<InstantMessenger>();
        photos = new ArrayList<Photo>();
        organizations = new ArrayList<Organization>();
        addresses = new ArrayList<Address>();
        events = new ArrayList<Event>();
        notes = new ArrayList<Note>();
        websites = new ArrayList<Website>();
        identifiers = new ArrayList<Identifier>();
        
        revision = "";
        productId = "";
    }
    
    /**
     * Fixed at 5 for every card, whatever number of records it holds.
     */
    @Override
    public int weight() {
    	return 5;
    }
    
    
    /**
     * Appends with no null or duplicate check, so the same object can be added twice and toString
     * will then print it twice.
     */
    public void addEmail(Email email) {
    	emails.add(email);
    }
    
    public void addEvent(Event event) {
        events.add(event);
    }
    
    public void addIm(InstantMessenger im) {
    	ims.add(im);
    }
    
    /**
     * A null name is stored as is. toString would then throw NullPointerException when it calls
     * getFullName on it, and the same applies to the other lists that toString prints.
     */
    public void addName(Name name) {
    	names.add(name);
    }
    
    public void addNickname(Nickname nickname) {
    	nicknames.add(nickname);
    }
    
    public void addNote(Note note) {
        notes.add(note);
    }
    
    public void addOrganization(Organization organization) {
        organizations.add(organization);
    }
    
    public void addPhone(Phone phone) {
        phones.add(phone);
    }
    
    /**
     * Keeps the Photo object itself, so later changes to its data array show through the card.
     */
    public void addPhoto(Photo photo) {
    	photos.add(photo);
    }
    
    public void addAddress(Address address) {
        addresses.add(address);
    }
    
    public void addIdentifier(Identifier identifier){
    	identifiers.add(identifier);
    }
    
    public void addWebsite(Website website) {
        websites.add(website);
    }
    
    
    public ArrayList<Email> getEmails() {
    	return emails;
    }
    
    public ArrayList<Event> getEvents() {
    	return events;
    }
    
    public ArrayList<InstantMessenger> getIms() {
    	return ims;
    }
    
    
    
    public ArrayList<Name> getNames() {
    	return names;
    }
    
    public ArrayList<Nickname> getNicknames() {
    	return nicknames;
    }
    
    
    /**
     * Sections come in a fixed order. Only the name lines lack a leading newline, so a card with
     * no names starts with one. Photos, identifiers, lastUpdated, entitiesUri, revision and productId
     * are left out. Emails, events, ims and addresses print their label, not their value.
     */
    @Override
    public String toString() {
    	// One builder collects every section, and a card with all lists empty yields an empty
    	// string.
    	StringBuilder sb = new StringBuilder();
    	
    	// For a card with one name Ann and one phone 555, the result is name : Ann, then a
    	// newline, then phone : 555.
    	for(Name name: names) {
    		sb.append("name : ");
    		// A null fullName prints as the text null, since StringBuilder.append writes null
    		// references that way. The other Name fields are not printed.
    		sb.append(name.getFullName());
    	}
    	
    	for(Email email: emails) {
    		sb.append("\nemail : ");
    		sb.append(email.getLabel());
    	}
    	
    	for(Event event : events) {
    		sb.append("\nevent : ");
    		sb.append(event.getLabel());
    	}
    	
    	for(InstantMessenger im : ims) {
    		sb.append("\nim : ");
    		sb.append(im.getLabel());
    	}
    	
    	for(Nickname nickname : nicknames) {
    		sb.append("\nnickname : ");
    		sb.append(nickname.getName());
    	}
    	
    	for(Note note :notes) {
    		sb.append("\nnote : ");
    		sb.append(note.getText());
    	}
    	
    	for(Organization organization: organizations) {
    		sb.append("\norganization : ");
    		// The string is concatenated before it is appended. For name Acme and title Lead this
    		// gives organization :  the company : Acme the job : Lead, with two spaces after the
    		// first colon. A null name or title prints as null, and department and type are not
    		// printed.
    		sb.append(" the company : " + organization.getName() + " the job : " +  organization.getTitle());
    	}
    	
    	for(Phone phone : phones) {
    		sb.append("\nphone : ");
    		sb.append(phone.getNumber());
    	}
    	
    	
    	for(Address address : addresses) {
    		sb.append("\naddress : ");
    		sb.append(address.getLabel());
    	}
    	
    	for(Website website : websites) {
    		sb.append("\nwebsite ： ");
    		sb.append(website.getLabel());
    	}
    	
    	return sb.toString();
    }
    
    public ArrayList<Note> getNotes(){
    	return notes;
    }
    
    public ArrayList<Organization> getOrganizations(){
    	return organizations;
    }
    
    public ArrayList<Phone> getPhones(){
    	return phones;
    }
    
    public ArrayList<Photo> getPhotos(){
    	return photos;
    }
    
    public ArrayList<Address> getAddresses(){
    	return addresses;
    }
   


    
    /**
     * Holds the parts of a person's name, and only fullName feeds toString. The phonetic part
     * fields and the two style fields have no accessors, so they are read and written directly.
     */
    public static class Name {
    	public String familyName;
    	public String givenName;
    	public String additionalName;
    	public String prefix;
    	public String suffix;
    	public String fullName;
    	public String phoneticName;
    	public String sortKey;
    	public String phoneticGivenName, phoneticMiddleName, phoneticFamilyName, fullNameStyle, phoneticNameStyle;

        public String getFullName() {
            return fullName;
        }

        public String getSortKey() {
            return sortKey;
        }

        public String getPhoneticName() {
            return phoneticName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getAdditionalName() {
            return additionalName;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setSortKey(String sortkey) {
            this.sortKey = sortkey;
        }

        public void setPhoneticName(String phoneticName) {
            this.phoneticName = phoneticName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public void setGivenName(String givenName) {
            this.givenName = givenName;
        }

        public void setAdditionalName(String additionalName) {
            this.additionalName = additionalName;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
    
    /**
     * Holds a label, an integer type and a value. What a type number means is left to the code
     * that fills it, and toString prints none of these fields.
     */
    public static class Identifier{
    	public String label;
    	public int type;
    	public String value;
    	
    	public String getValue(){
    		return value;
    	}
    	
    	public int getType(){
    		return type;
    	}
    	
    	public String getLabel(){
    		return label;
    	}
    	
    	public void setValue(String value){
    		this.value = value;
    	}
    	
    	public void setType(int type){
    		this.type = type;
    	}
    	
    	
    	public void setLabel(String label){
    		this.label = label;
    	}
    }

    /**
     * The address itself lives in address, while toString prints only label, so an email with no
     * label shows as email : null.
     */
    public static class Email {
        public String address;
        public int type;
        public String label;

        public String getAddress() {
            return address;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    
    /**
     * date is kept as a String, so no format is checked or parsed here.
     */
    public static class Event {
    	public String date;
    	public int type;
        public String label;

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    
    
    /**
     * toString never prints handle; it shows label instead.
     */
    public static class InstantMessenger {
        public String handle;
        public int type;
        public String label;

        public String getHandle() {
            return handle;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public void setHandle(String handle) {
            this.handle = handle;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    
    /**
     * toString prints this through getName.
     */
    public static class Nickname {
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    
    /**
     * toString prints text unchanged, so a note containing line breaks spans several lines of that
     * output.
     */
    public static class Note {
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    
    /**
     * department and type have setters but no getters, so they can only be read through the public
     * fields.
     */
    public static class Organization {
        public String name;
        public String department;
        public String title;
        public int type;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    
    /**
     * toString prints number; label and type are stored only.
     */
    public static class Phone {
        public String number;
        public int type;
        public String label;

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
    
    /**
     * setData and getData pass the same array reference with no copy, so every holder sees changes
     * made to the array after it is set.
     */
    public static class Photo {
        public byte[] data;

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }
    
    /**
     * value holds the address text, while toString shows label.
     */
    public static class Address {
        public String value;
        public int type;
        public String label;

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    
    /**
     * toString never prints url; it shows label instead.
     */
    public static class Website {
        public String url;
        public int type;
        public String label;

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }


}
