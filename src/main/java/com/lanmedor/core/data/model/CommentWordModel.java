/*
 * Converts a mentions text from JSON into display words: parseWords builds the word list,
 * getContentText renders each word, and getLength measures it. Plain text collects in the current
 * plain word until a mention interrupts it, so consecutive plain pieces merge into one word.
 * Mentions rebuilt from JSON carry only an id and a name, not full member or community data.
 */
package com.lanmedor.core.data.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One word of a text with mentions, as the mentions editor keeps it: plain text (content is a
 * String), or a mention of a member or a community (content is the MembersModel or CommunityModel).
 */
public class CommentWordModel implements Serializable {
    /**
     * Starts as an empty string, so a new word renders as empty text instead of null.
     */
    private Object content = "";
    private boolean isMention;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public boolean isMention() {
        return isMention;
    }

    public void setMention(boolean isMention) {
        this.isMention = isMention;
    }

    /** The text the word shows: "@" and the nickname or handle for a mention. */
    public String getContentText() {
        if (content instanceof MembersModel) {
            return "@" + nonNull(((MembersModel) content).getNickname());
        }
        if (content instanceof CommunityModel) {
            CommunityModel community = (CommunityModel) content;
            String handle = community.getHandle();
            // A community with no handle falls back to its name. For example, handle null and name
            // "Chess" gives "@Chess".
            return "@" + (handle == null || handle.isEmpty() ? nonNull(community.getName()) : handle);
        }
        // Plain words use toString, and null content yields empty text.
        return content == null ? "" : content.toString();
    }

    /**
     * Counts the characters of the rendered text, including the "@" of a mention.
     */
    public int getLength() {
        return getContentText().length();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Reads a text saved as JSON by the mentions editor (an array of plain pieces and objects with
     * "text" and "member_id", "community_id" or "url") back into words. The list starts with a plain
     * word and a plain word follows every mention, as the editor expects.
     */
    static ArrayList<Object> parseWords(String json) {
        ArrayList<Object> words = new ArrayList<>();
        CommentWordModel plain = new CommentWordModel();
        words.add(plain);
        // Null or empty input returns just the one empty plain word.
        if (json == null || json.isEmpty()) return words;
        try {
            JSONArray pieces = new JSONArray(json);
            for (int i = 0; i < pieces.length(); i++) {
                Object piece = pieces.get(i);
                String text;
                Object mention = null;
                if (piece instanceof JSONObject) {
                    JSONObject object = (JSONObject) piece;
                    text = object.optString("text", "");
                    // Strips one leading "@" so rendering does not double it: "@ann" is stored as
                    // "ann" and shown again as "@ann".
                    String name = text.startsWith("@") ? text.substring(1) : text;
                    if (object.has("member_id")) {
                        MembersModel member = new MembersModel();
                        member.setUserId(object.optString("member_id"));
                        member.setNickname(name);
                        mention = member;
                    } else if (object.has("community_id")) {
                        CommunityModel community = new CommunityModel();
                        community.setCommunityId(object.optString("community_id"));
                        community.setHandle(name);
                        mention = community;
                    }
                } else {
                    // Any piece that is not an object, such as a number, is appended as its string
                    // form.
                    text = String.valueOf(piece);
                }
                // An object with neither member_id nor community_id (for example only "url") gets
                // no mention, and its text merges into the plain word. For example, ["Hi ",
                // {"text":"@ann","member_id":"7"}, "!"] gives the words "Hi ", a mention of ann
                // with id 7, and "!".
                if (mention != null) {
                    CommentWordModel word = new CommentWordModel();
                    word.setContent(mention);
                    word.setMention(true);
                    words.add(word);
                    // A fresh plain word follows every mention, so text after a mention never
                    // merges into text before it.
                    plain = new CommentWordModel();
                    words.add(plain);
                } else {
                    plain.setContent(plain.getContentText() + text);
                }
            }
        } catch (Exception e) {
            // Malformed JSON ends parsing here; the list keeps what was built so far, at least the
            // leading plain word.
            e.printStackTrace();
        }
        return words;
    }
}
