/*
 * One SQLiteOpenHelper holds six tables. Each table stores a model as Gson JSON in its data
 * column, next to a few copied columns that the WHERE clauses select on. Writers go through
 * putLoop, messageValues and similar builders that refresh those columns from the model; readers
 * select on the columns and rebuild the model from data. A loop's latest messages are kept in
 * loop_video rather than in the loop's own row, and readLoops attaches them again, newest first.
 * Most updates read the stored model, change it and write the whole model back.
 */
package com.lanmedor.ui.data.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmedor.core.data.model.ContactsModel;
import com.lanmedor.core.data.model.GroupModel;
import com.lanmedor.core.data.model.LoopsModel;
import com.lanmedor.core.data.model.MembersModel;
import com.lanmedor.core.data.model.MessageModel;
import com.lanmedor.core.data.model.SettingsModel;
import com.lanmedor.ui.data.model.UTMSourceModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The local database: loops and their videos (server copies and the user's own uploads still on the
 * device), group members, phone contacts, UTM sources of deep links and comment uploads. Each row
 * keeps the model as Gson JSON in "data"; the other columns are what the queries select on.
 * A video counts as uploaded when its video_upload_status is 3; only videos recorded on this device
 * (with a local path) can be pending.
 */
public class QueryDataHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "lanmedor_ui.db";
    /**
     * onCreate runs only when no database file exists yet, so a schema change here reaches
     * databases already on a device only by raising DB_VERSION and handling the change in
     * onUpgrade, whose body is empty.
     */
    private static final int DB_VERSION = 1;
    /**
     * video_upload_status is compared with this value alone; any other status, including zero,
     * counts as not uploaded.
     */
    private static final int UPLOADED = 3;
    /** A video recorded on this device (it has a local path) that is not uploaded yet. */
    private static final String PENDING_VIDEO = "local_video_path != '' AND video_upload_status != " + UPLOADED;

    /**
     * One Gson instance serves every row; by Gson's default, null fields are left out of the JSON.
     */
    private final Gson gson = new Gson();

    public QueryDataHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // chat_id is the primary key, so CONFLICT_REPLACE in putLoop replaces a loop's row instead
        // of adding a second one.
        db.execSQL("CREATE TABLE loop_master (chat_id TEXT PRIMARY KEY, community_id TEXT, group_id TEXT,"
                + " owner_id TEXT, local_video_path TEXT, is_welcome_loop INTEGER, data TEXT)");
        // loop_video has no unique key on message_id. insertLoopVideo therefore deletes by message
        // id first, and videos without a message id can have several rows.
        db.execSQL("CREATE TABLE loop_video (id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, chat_id TEXT,"
                + " owner_id TEXT, local_video_path TEXT, video_upload_status INTEGER, retry INTEGER,"
                + " message_at INTEGER, data TEXT)");
        // The composite key keeps one row per member per loop, so storing a member again replaces
        // that row.
        db.execSQL("CREATE TABLE group_member (chat_id TEXT, member_id TEXT, data TEXT, PRIMARY KEY (chat_id, member_id))");
        // phone is the key, so when two contacts share a number only the later one is kept.
        db.execSQL("CREATE TABLE contact (phone TEXT PRIMARY KEY, is_genuin INTEGER, genuin TEXT, data TEXT)");
        // The autoincrement id records insertion order; getLatestUTMSource takes the highest id.
        db.execSQL("CREATE TABLE utm_source (id INTEGER PRIMARY KEY AUTOINCREMENT, utm_uuid TEXT, is_dumped INTEGER,"
                + " created_at INTEGER, data TEXT)");
        // Only retry is copied out of data, for deleteCommentsExceptFailed to select on.
        db.execSQL("CREATE TABLE comment_video (id INTEGER PRIMARY KEY AUTOINCREMENT, retry INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---------------------------------------------------------------- loops

    public void insertORUpdateLoops(List<LoopsModel> loops) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers the batch: getWritableDatabase returns the same open database, so
        // each nested write joins the transaction, and an exception leaves none of the loops
        // stored.
        db.beginTransaction();
        try {
            for (LoopsModel loop : loops) insertORUpdateLoop(loop);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the loop, its latest messages and its group members; a stored copy is replaced. */
    public void insertORUpdateLoop(LoopsModel loop) {
        // A null loop, or one without a chat id, is dropped silently.
        if (loop == null || TextUtils.isEmpty(loop.getChatId())) return;
        ArrayList<MessageModel> messages = loop.getLatestMessages();
        if (messages != null) {
            for (MessageModel message : messages) {
                // Messages that lack a chat id take the loop's, so readMessages by chat_id finds
                // them when the loop is read.
                if (TextUtils.isEmpty(message.getChatId())) message.setChatId(loop.getChatId());
                insertLoopVideo(message);
            }
        }
        GroupModel group = loop.getGroup();
        if (group != null && group.getMembers() != null && !group.getMembers().isEmpty()) {
            // An empty or missing member list writes nothing; stored members are only added or
            // replaced here, never removed.
            insertORUpdateGroupMembers(loop.getChatId(), group.getMembers());
        }
        putLoop(loop);
    }

    private void putLoop(LoopsModel loop) {
        // Messages live in loop_video; they are attached again when the loop is read.
        ArrayList<MessageModel> latest = loop.getLatestMessages();
        // Setting the list to null before toJson keeps the messages out of data, and restoring it
        // afterwards gives the caller its model back unchanged.
        loop.setLatestMessages(null);
        ContentValues values = new ContentValues();
        values.put("chat_id", loop.getChatId());
        values.put("community_id", loop.getCommunityId());
        // group_id and owner_id are null for a loop without a group or owner, and a NULL column
        // never matches the "= ?" selections used by getChatIdByGroupId and the owner queries.
        values.put("group_id", loop.getGroup() != null ? loop.getGroup().getGroupId() : null);
        values.put("owner_id", loop.getOwner() != null ? loop.getOwner().getUserId() : null);
        values.put("local_video_path", loop.getLocalVideoPath());
        values.put("is_welcome_loop", loop.isWelcomeLoop() ? 1 : 0);
        values.put("data", gson.toJson(loop));
        loop.setLatestMessages(latest);
        getWritableDatabase().insertWithOnConflict("loop_master", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private ArrayList<LoopsModel> readLoops(String selection, String... args) {
        ArrayList<LoopsModel> loops = new ArrayList<>();
        // There is no ORDER BY, so loops come back in whatever order SQLite returns them.
        try (Cursor c = getReadableDatabase().query("loop_master", new String[]{"data"}, selection, args,
                null, null, null)) {
            while (c.moveToNext()) {
                LoopsModel loop = gson.fromJson(c.getString(0), LoopsModel.class);
                // Each loop costs one extra query for its messages, which readMessages returns
                // newest first.
                loop.setLatestMessages(readMessages("chat_id = ?", loop.getChatId()));
                loops.add(loop);
            }
        }
        return loops;
    }

    private LoopsModel readLoop(String chatId) {
        ArrayList<LoopsModel> loops = readLoops("chat_id = ?", chatId);
        // chat_id is the key, so at most one loop matches; null means the loop is not stored.
        return loops.isEmpty() ? null : loops.get(0);
    }

    public ArrayList<LoopsModel> getCommunityLoops(String communityId) {
        return readLoops("community_id = ?", communityId);
    }

    public LoopsModel getWelcomeLoopByCommunityId(String communityId) {
        // If several welcome loops share a community, the first row returned is used.
        ArrayList<LoopsModel> loops = readLoops("community_id = ? AND is_welcome_loop = 1", communityId);
        return loops.isEmpty() ? null : loops.get(0);
    }

    /** The loop with only the given message as its latest message; null when either is not stored. */
    public LoopsModel getLoopByChatIdAndMessageId(String chatId, String messageId) {
        LoopsModel loop = readLoop(chatId);
        if (loop == null) return null;
        ArrayList<MessageModel> messages = readMessages("chat_id = ? AND message_id = ?", chatId, messageId);
        if (messages.isEmpty()) return null;
        // The attached list holds only that message and replaces the full list that readLoop
        // attached.
        loop.setLatestMessages(messages);
        return loop;
    }

    /** Loops the user created on this device whose first video is not uploaded yet. */
    public ArrayList<LoopsModel> getPendingLoops(String userId) {
        return readLoops("owner_id = ? AND " + PENDING_LOOP, userId);
    }

    public ArrayList<LoopsModel> getPendingCommunityLoops(String communityId, String userId) {
        return readLoops("community_id = ? AND owner_id = ? AND " + PENDING_LOOP, communityId, userId);
    }

    /**
     * A loop is pending when its own local path is also the path of a video that is still pending.
     * For example, a loop at /v/1.mp4 with a loop_video row at that path and status 2 is pending,
     * and stops being pending once that row's status is 3. The string is a compile-time constant,
     * so its use in the methods above sees the full text.
     */
    private static final String PENDING_LOOP = "local_video_path != '' AND local_video_path IN"
            + " (SELECT local_video_path FROM loop_video WHERE " + PENDING_VIDEO + ")";

    public String getChatIdByGroupId(String groupId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT chat_id FROM loop_master WHERE group_id = ?",
                new String[]{groupId})) {
            // An empty string, not null, is returned when no loop has the group; readLoop then
            // finds nothing for it.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /**
     * The server has created the loop that was recorded at one of the given paths: its local rows
     * take the server's chat id and message id (the local loop row is replaced by the server copy).
     */
    public void updateLoopRelatedIdsByLocalPath(LoopsModel loop, String localPath, String cachePath) {
        String[] paths = {localPath, cachePath};
        // The local loop row is deleted outright, while its videos are kept and moved to the
        // server's ids below.
        getWritableDatabase().delete("loop_master", "local_video_path IN (?, ?)", paths);
        ContentValues values = new ContentValues();
        values.put("chat_id", loop.getChatId());
        ArrayList<MessageModel> latest = loop.getLatestMessages();
        // The message id comes from the loop's first latest message; without one, only chat_id
        // changes and message_id keeps its stored value.
        if (latest != null && !latest.isEmpty()) values.put("message_id", latest.get(0).getMessageId());
        getWritableDatabase().update("loop_video", values, "local_video_path IN (?, ?)", paths);
    }

    public void updateSettingsInLoopMaster(String chatId, String settingsJson) {
        LoopsModel loop = readLoop(chatId);
        if (loop == null) return;
        // The settings parsed from the JSON replace the loop's settings whole; nothing is merged.
        loop.setSettings(gson.fromJson(settingsJson, SettingsModel.class));
        putLoop(loop);
    }

    /** Takes the group's new details; the stored members stay when the update carries none. */
    public void updateGroupInLoopGroupMaster(GroupModel group) {
        // An unknown group yields the empty chat id, so readLoop returns null and nothing is
        // written.
        LoopsModel loop = readLoop(getChatIdByGroupId(group.getGroupId()));
        if (loop == null) return;
        // A null members field keeps the stored member list, whereas an empty list replaces it.
        if (group.getMembers() == null && loop.getGroup() != null) group.setMembers(loop.getGroup().getMembers());
        loop.setGroup(group);
        putLoop(loop);
    }

    /** Sets the loop's latest message time to its newest stored video. */
    public void updateLatestMessageAt(String chatId) {
        LoopsModel loop = readLoop(chatId);
        if (loop == null) return;
        try (Cursor c = getReadableDatabase().rawQuery("SELECT MAX(message_at) FROM loop_video WHERE chat_id = ?",
                new String[]{chatId})) {
            // MAX over no rows returns one NULL row, so a loop with no videos keeps its old time.
            // Otherwise the time becomes the largest message_at as a string, which is 0 for videos
            // whose time did not parse.
            if (c.moveToFirst() && !c.isNull(0)) loop.setLatestMessageAt(String.valueOf(c.getLong(0)));
        }
        putLoop(loop);
    }

    public void updateNoOfGroupPosts(String chatId) {
        LoopsModel loop = readLoop(chatId);
        if (loop == null || loop.getGroup() == null) return;
        // The count covers every loop_video row for the chat, including videos recorded on this
        // device that are still pending.
        loop.getGroup().setNoOfVideos(String.valueOf(count("loop_video", chatId)));
        putLoop(loop);
    }

    /** Adds one unread message to the loop; false when the loop is not stored. */
    public boolean updateUnReadMessageCount(String chatId) {
        LoopsModel loop = readLoop(chatId);
        if (loop == null) return false;
        String count = loop.getUnreadMessageCount();
        // A missing or empty count becomes 1; otherwise the count is parsed and incremented, so
        // "4" becomes "5".
        loop.setUnreadMessageCount(String.valueOf(TextUtils.isEmpty(count) ? 1 : Integer.parseInt(count) + 1));
        putLoop(loop);
        return true;
    }

    public void deleteLoops(List<String> chatIds) {
        SQLiteDatabase db = getWritableDatabase();
        // Each chat's loop, videos and members are removed. There is no transaction, so a failure
        // midway leaves the earlier chats already deleted.
        for (String chatId : chatIds) {
            String[] args = {chatId};
            db.delete("loop_master", "chat_id = ?", args);
            db.delete("loop_video", "chat_id = ?", args);
            db.delete("group_member", "chat_id = ?", args);
        }
    }

    /** Clears the stored loops and videos, keeping the uploads that failed so they can be retried. */
    public void deleteLoopsExceptFailed() {
        SQLiteDatabase db = getWritableDatabase();
        // Videos marked for retry stay, and then every loop whose chat id no longer appears in
        // loop_video is removed, so a loop survives only while one of its uploads is marked for
        // retry. All group members are dropped.
        db.delete("loop_video", "retry = 0", null);
        db.delete("loop_master", "chat_id NOT IN (SELECT chat_id FROM loop_video)", null);
        db.delete("group_member", null, null);
    }

    public void deleteCommentsExceptFailed() {
        getWritableDatabase().delete("comment_video", "retry = 0", null);
    }

    // ---------------------------------------------------------------- loop videos

    /** Stores a video; a stored video with the same message id is replaced. */
    public void insertLoopVideo(MessageModel message) {
        // Deleting by message id first gives replace semantics. A message with no id is simply
        // added, so a local recording saved twice leaves two rows.
        if (!TextUtils.isEmpty(message.getMessageId())) {
            getWritableDatabase().delete("loop_video", "message_id = ?", new String[]{message.getMessageId()});
        }
        getWritableDatabase().insert("loop_video", null, messageValues(message));
    }

    public void insertORUpdateLoopVideoListWithTransaction(List<MessageModel> messages, String chatId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (MessageModel message : messages) {
                // As in insertORUpdateLoop, a missing chat id is filled in from the argument.
                if (TextUtils.isEmpty(message.getChatId())) message.setChatId(chatId);
                insertLoopVideo(message);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private ContentValues messageValues(MessageModel message) {
        ContentValues values = new ContentValues();
        values.put("message_id", message.getMessageId());
        values.put("chat_id", message.getChatId());
        values.put("owner_id", message.getOwner() != null ? message.getOwner().getUserId() : null);
        values.put("local_video_path", message.getLocalVideoPath());
        values.put("video_upload_status", message.getVideoUploadStatus());
        values.put("retry", message.isRetry() ? 1 : 0);
        // A null or non-numeric time is stored as 0, which sorts last in readMessages'
        // newest-first order.
        values.put("message_at", toLong(message.getMessageAt()));
        values.put("data", gson.toJson(message));
        return values;
    }

    private ArrayList<MessageModel> readMessages(String selection, String... args) {
        ArrayList<MessageModel> messages = new ArrayList<>();
        // message_at DESC puts the newest video first, which is the order latestMessages carries.
        try (Cursor c = getReadableDatabase().query("loop_video", new String[]{"data"}, selection, args,
                null, null, "message_at DESC")) {
            while (c.moveToNext()) messages.add(gson.fromJson(c.getString(0), MessageModel.class));
        }
        return messages;
    }

    /** Rewrites each video chosen by the selection after the change. */
    private void updateMessages(MessageChange change, String selection, String... args) {
        SQLiteDatabase db = getWritableDatabase();
        // Each row is rewritten by its own id while the cursor is still open. messageValues
        // rebuilds every column from the changed model, so the copied columns stay in step with
        // data.
        try (Cursor c = db.query("loop_video", new String[]{"id", "data"}, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                MessageModel message = change.apply(gson.fromJson(c.getString(1), MessageModel.class));
                db.update("loop_video", messageValues(message), "id = ?", new String[]{c.getString(0)});
            }
        }
    }

    private interface MessageChange {
        MessageModel apply(MessageModel message);
    }

    /** The user's videos still on the device (not uploaded yet). */
    public ArrayList<MessageModel> getPendingMessages(String userId) {
        return readMessages("owner_id = ? AND " + PENDING_VIDEO, userId);
    }

    /** Failed uploads of videos posted to existing loops; failed new loops come from getPendingLoops. */
    public ArrayList<MessageModel> getPendingMessagesForNotifications() {
        // The subquery excludes any video whose path belongs to a loop row, that is, the first
        // video of a new loop. The IS NOT NULL filter matters: with a NULL in the list, NOT IN is
        // never true and no video would be returned.
        return readMessages("retry = 1 AND " + PENDING_VIDEO
                + " AND local_video_path NOT IN (SELECT local_video_path FROM loop_master WHERE local_video_path IS NOT NULL)");
    }

    /**
     * The row count itself is returned, not a boolean: 0 when the id is absent, and possibly more
     * than 1.
     */
    public int isMessageIdExists(String messageId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM loop_video WHERE message_id = ?",
                new String[]{messageId})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void updateRetryStatusForLoopVideo(String localVideoPath, boolean retry) {
        // Every video recorded at that path takes the new flag, which deleteLoopsExceptFailed and
        // getPendingMessagesForNotifications read from the retry column.
        updateMessages(message -> {
            message.setRetry(retry);
            return message;
        }, "local_video_path = ?", localVideoPath);
    }

    /** The video recorded at one of the given paths has been stored by the server under messageId. */
    public void updateMessageIdByLocalPath(String messageId, String localPath, String cachePath) {
        updateMessages(message -> {
            message.setMessageId(messageId);
            return message;
        }, "local_video_path IN (?, ?)", localPath, cachePath);
    }

    /** Applies the edited fields of the server's message to the stored copy. */
    public void updateLoopMessageFromEditPost(JSONObject messageJson) {
        if (messageJson == null) return;
        updateMessages(message -> {
            try {
                // The stored message is round-tripped through JSON, and each key of the server's
                // object overwrites the stored value, so fields the edit does not carry keep their
                // values. For example, an object holding message_id and one edited key changes
                // only that key.
                JSONObject stored = new JSONObject(gson.toJson(message));
                for (Iterator<String> keys = messageJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    stored.put(key, messageJson.get(key));
                }
                return gson.fromJson(stored.toString(), MessageModel.class);
            } catch (Exception e) {
                // If merging or parsing fails, the message is written back unchanged.
                e.printStackTrace();
                return message;
            }
        }, "message_id = ?", messageJson.optString("message_id"));
    }

    public void deleteLoopVideoByMessageId(String messageId) {
        getWritableDatabase().delete("loop_video", "message_id = ?", new String[]{messageId});
    }

    public void deleteMessagesForLoop(String chatId) {
        getWritableDatabase().delete("loop_video", "chat_id = ?", new String[]{chatId});
    }

    // ---------------------------------------------------------------- group members

    public void insertORUpdateGroupMembers(String chatId, List<MembersModel> members) {
        // Members are written one at a time without a transaction, and each replaces its own
        // (chat, member) row.
        for (MembersModel member : members) {
            ContentValues values = new ContentValues();
            values.put("chat_id", chatId);
            values.put("member_id", member.getUserId());
            values.put("data", gson.toJson(member));
            getWritableDatabase().insertWithOnConflict("group_member", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void removeGroupMembers(String chatId, List<String> memberIds) {
        for (String memberId : memberIds) {
            getWritableDatabase().delete("group_member", "chat_id = ? AND member_id = ?", new String[]{chatId, memberId});
        }
    }

    /** Sets the loop's group members (in the order they were stored, the owner first) and their count. */
    public void updateNoOfGroupMembers(String chatId) {
        LoopsModel loop = readLoop(chatId);
        if (loop == null || loop.getGroup() == null) return;
        ArrayList<MembersModel> members = new ArrayList<>();
        // Rows are read in rowid order, which follows the order they were inserted.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT data FROM group_member WHERE chat_id = ? ORDER BY rowid",
                new String[]{chatId})) {
            while (c.moveToNext()) members.add(gson.fromJson(c.getString(0), MembersModel.class));
        }
        loop.getGroup().setMembers(members);
        // The member count is the number of stored members, written as a string.
        loop.getGroup().setNoOfMembers(String.valueOf(members.size()));
        putLoop(loop);
    }

    // ---------------------------------------------------------------- contacts

    /** Replaces the stored contacts; the key is the phone number. */
    public void insertContacts(List<ContactsModel> contacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Everything is deleted and rewritten in one transaction, so contacts missing from the
            // list disappear, and a failure keeps the old set.
            db.delete("contact", null, null);
            for (ContactsModel contact : contacts) {
                // Null contacts and contacts without a phone number have no key, so they are
                // skipped.
                if (contact == null || contact.getPhoneNumber() == null) continue;
                ContactsModel.Genuin genuin = contact.getGenuin();
                ContentValues values = new ContentValues();
                values.put("phone", contact.getPhoneNumber());
                values.put("is_genuin", genuin != null ? 1 : 0);
                // The Genuin entry is stored in its own column as well as inside data, and
                // is_genuin records whether it exists, so the two filtered readers can select on
                // it.
                values.put("genuin", genuin != null ? gson.toJson(genuin, new QueryDataHelper$7().getType()) : null);
                values.put("data", gson.toJson(contact));
                db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private ArrayList<ContactsModel> readContacts(String selection) {
        ArrayList<ContactsModel> contacts = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("contact", new String[]{"data", "genuin"}, selection, null,
                null, null, null)) {
            while (c.moveToNext()) {
                ContactsModel contact = gson.fromJson(c.getString(0), ContactsModel.class);
                // When the genuin column is set, its copy replaces the one parsed from data.
                if (!c.isNull(1)) contact.setGenuin(gson.fromJson(c.getString(1), new QueryDataHelper$8().getType()));
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** Contacts that have an account. */
    public ArrayList<ContactsModel> getGenuinContacts() {
        return readContacts("is_genuin = 1");
    }

    /** Contacts without an account. */
    public ArrayList<ContactsModel> getNormalContacts() {
        return readContacts("is_genuin = 0");
    }

    /** All contacts by phone number. */
    public HashMap<String, ContactsModel> getAllContactsHashMap() {
        HashMap<String, ContactsModel> map = new HashMap<>();
        // Phone is the table key, so no entry is overwritten while the map is built.
        for (ContactsModel contact : readContacts(null)) map.put(contact.getPhoneNumber(), contact);
        return map;
    }

    // ---------------------------------------------------------------- UTM sources

    /** Stores the UTM source of an opened deep link and gives it its id. */
    public void insertUTMSource(UTMSourceModel model) {
        // The model itself is updated: createdAt is set to the current time before storing, and id
        // becomes the new row id, or -1 if the insert fails.
        model.createdAt = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("utm_uuid", model.utmUUID);
        values.put("is_dumped", model.isDumped ? 1 : 0);
        values.put("created_at", model.createdAt);
        values.put("data", gson.toJson(model));
        model.id = (int) getWritableDatabase().insert("utm_source", null, values);
    }

    /** The UTM source of the last deep link opened; null when none was stored. */
    public UTMSourceModel getLatestUTMSource() {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT id, utm_uuid, is_dumped, data FROM utm_source ORDER BY id DESC LIMIT 1", null)) {
            if (!c.moveToFirst()) return null;
            UTMSourceModel model = gson.fromJson(c.getString(3), UTMSourceModel.class);
            model.id = c.getInt(0);
            // The column values override the JSON because updateUTMDumpedStatus changes only the
            // columns. A null utm_uuid becomes "", which getUTMSourceMap treats as not yet
            // recorded.
            model.utmUUID = c.getString(1) == null ? "" : c.getString(1);
            model.isDumped = c.getInt(2) == 1;
            return model;
        }
    }

    /** The server has recorded the UTM source under utmUUID. */
    public void updateUTMDumpedStatus(int id, String utmUUID) {
        ContentValues values = new ContentValues();
        values.put("utm_uuid", utmUUID);
        values.put("is_dumped", 1);
        // Only the columns change; the JSON in data keeps the old uuid and flag, which is why
        // getLatestUTMSource reads both from the columns.
        getWritableDatabase().update("utm_source", values, "id = ?", new String[]{String.valueOf(id)});
    }

    // ---------------------------------------------------------------- helpers

    private int count(String table, String chatId) {
        // Counts the rows of the given table for one chat, or returns 0 if the query yields no
        // row.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE chat_id = ?",
                new String[]{chatId})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private static long toLong(String value) {
        try {
            // For example, "12345" gives 12345, while null, "" or "12.5" all give 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
