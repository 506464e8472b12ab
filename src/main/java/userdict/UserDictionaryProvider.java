/*
 * Queries the platform user dictionary provider for words that start with a prefix and turns each
 * row into a Suggestion with its text and frequency. One shared instance is kept per context:
 * getInstance replaces it whenever a different context is passed.
 */
package userdict;

import android.content.Context;
import android.database.Cursor;
import android.provider.UserDictionary;

import app.suggestion.Suggestion;

import java.util.ArrayList;

/**
 * Reads the words the user added to Android's user dictionary.
 */
public class UserDictionaryProvider {

    private static UserDictionaryProvider instance;

    private final Context context;

    private UserDictionaryProvider(Context context) {
        this.context = context;
    }

    public static synchronized UserDictionaryProvider getInstance(Context context) {
        // Contexts are compared by identity, so a distinct but equivalent context still builds a
        // new instance.
        if (instance == null || instance.context != context) {
            instance = new UserDictionaryProvider(context);
        }
        return instance;
    }

    /**
     * Returns the user's words that start with the given text, most frequent first. Without a
     * user dictionary the list is empty.
     */
    public ArrayList<Suggestion> queryWords(String prefix) {
        ArrayList<Suggestion> words = new ArrayList<>();
        // Columns are read by position below, so word must stay first and frequency second in this
        // projection.
        Cursor cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                new String[]{UserDictionary.Words.WORD, UserDictionary.Words.FREQUENCY},
                UserDictionary.Words.WORD + " LIKE ?", new String[]{prefix + "%"},
                UserDictionary.Words.FREQUENCY + " DESC");
        // With no provider to answer, the caller gets an empty list rather than null.
        if (cursor == null) {
            return words;
        }
        try {
            while (cursor.moveToNext()) {
                Suggestion suggestion = new Suggestion();
                suggestion.text = cursor.getString(0);
                suggestion.frequency = cursor.getInt(1);
                words.add(suggestion);
            }
        } finally {
            cursor.close();
        }
        return words;
    }
}
