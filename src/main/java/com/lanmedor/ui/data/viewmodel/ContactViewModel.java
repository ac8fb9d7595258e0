/*
 * syncContacts reads the phone's numbers and syncContactsAPI reuses the contacts stored in the
 * database, falling back to syncContacts when there are none; both end in send. send writes the
 * list to a fresh cache file, marks the sync IN_PROGRESS and posts that file to "contact/sync"
 * with a ContactSyncResponseListener holding this instance. The shared instance keeps the status,
 * the listener and the current temp file between calls. While the status is IN_PROGRESS every
 * later send is dropped, and this class itself only ever sets IN_PROGRESS or FAILED.
 */
package com.lanmedor.ui.data.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.lanmedor.core.common.Utility;
import com.lanmedor.core.data.model.ContactsModel;
import com.lanmedor.core.data.remote.webservices.BaseAPIService;
import com.lanmedor.ui.core.interfaces.ContactViewModelListener;
import com.lanmedor.ui.data.local.db.QueryDataHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Syncs the phone's contacts with the server ("contact/sync"), which answers with the contacts and
 * the accounts behind their numbers. The contacts go up as a JSON file in the cache directory,
 * deleted when the answer arrives.
 */
public class ContactViewModel {
    public enum ContactSyncStatus { NONE, IN_PROGRESS, COMPLETED, FAILED }

    private static ContactViewModel instance;

    private final ArrayList<ContactsModel> contactList = new ArrayList<>();
    private ContactViewModelListener listener;
    /**
     * Only IN_PROGRESS blocks send, so later syncs are skipped until setStatus moves the status
     * off IN_PROGRESS.
     */
    private ContactSyncStatus status = ContactSyncStatus.NONE;
    /**
     * The file behind the latest request; it is replaced on each send and set to null by
     * deleteTempFile.
     */
    private File tempFile;

    /**
     * Creates the single instance on first use; synchronized so that two threads racing here
     * cannot each build one.
     */
    public static synchronized ContactViewModel getInstance() {
        if (instance == null) instance = new ContactViewModel();
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes are seen by every other user
     * of the instance.
     */
    public ArrayList<ContactsModel> getContactList() {
        return contactList;
    }

    public ContactViewModelListener getListener() {
        return listener;
    }

    public void setListener(ContactViewModelListener listener) {
        this.listener = listener;
    }

    public void setStatus(ContactSyncStatus status) {
        this.status = status;
    }

    /** Reads the phone's contacts and sends them. */
    public void syncContacts(Context context) {
        ArrayList<ContactsModel> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the name and number columns are asked for, so they come back at index 0 and 1,
            // the indexes read in the loop below.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // Keyed by the digit string, so duplicate numbers collapse: rows "555-0142" named A
            // and "(555) 0142" named B give one entry named B, kept in A's place in the order.
            LinkedHashMap<String, ContactsModel> byNumber = new LinkedHashMap<>();
            while (cursor != null && cursor.moveToNext()) {
                // Digits only ("+1 (555) 014-2000" gives "15550142000"), the form the contact
                // screens show and compare; a row without digits is skipped.
                String number = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("\\D", "");
                if (number.isEmpty()) continue;
                ContactsModel contact = new ContactsModel();
                contact.setFirstName(cursor.getString(0));
                contact.setPhoneNumber(number);
                byNumber.put(number, contact);
            }
            contacts.addAll(byNumber.values());
        } catch (SecurityException e) {
            // Without contacts permission the query throws; contacts is filled only after the
            // loop, so it stays empty and an empty list is still sent.
            Utility.showLogException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        send(context, contacts);
    }

    /** Sends the stored contacts again, so the server refreshes who has an account. */
    public void syncContactsAPI(Context context) {
        ArrayList<ContactsModel> contacts = new ArrayList<>();
        // With no database helper the list stays empty and the phone's contacts are read instead.
        if (Utility.getDBHelper() != null) {
            contacts.addAll(((QueryDataHelper) Utility.getDBHelper()).getAllContactsHashMap().values());
        }
        if (contacts.isEmpty()) syncContacts(context);
        else send(context, contacts);
    }

    private void send(Context context, ArrayList<ContactsModel> contacts) {
        // A sync already under way makes this return silently, with no listener callback and no
        // new file.
        if (status == ContactSyncStatus.IN_PROGRESS) return;
        try {
            // The previous request's file is removed first, so at most one of these files stays in
            // the cache.
            deleteTempFile();
            tempFile = File.createTempFile("contacts", ".json", context.getCacheDir());
            try (FileWriter writer = new FileWriter(tempFile)) {
                // Gives {"contacts":[...]}, each element the Gson form of a ContactsModel.
                writer.write("{\"contacts\":" + new Gson().toJson(contacts) + "}");
            }
        } catch (IOException e) {
            // A failed write ends the sync here as FAILED and tells the listener; no request is
            // made.
            Utility.showLogException(e);
            setStatus(ContactSyncStatus.FAILED);
            if (listener != null) listener.onContactSyncFailure();
            return;
        }
        // Set only after the file is written, so a write error never leaves the status stuck at
        // IN_PROGRESS.
        setStatus(ContactSyncStatus.IN_PROGRESS);
        // OkHttp reads a file body when the request is written out, so the file has to stay in
        // place until then.
        RequestBody body = RequestBody.create(tempFile, MediaType.get("application/json; charset=utf-8"));
        new BaseAPIService(context, "contact/sync", body, true, new ContactSyncResponseListener(this, context),
                "POST", false);
    }

    /**
     * Calling it again, or with no file, does nothing beyond leaving tempFile null.
     */
    public void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) tempFile.delete();
        tempFile = null;
    }
}
