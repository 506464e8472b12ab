/*
 * Builds a suggestion list for a typed word by scanning a per-letter "word count" asset file,
 * keeping entries that contain all the typed letters or start with the typed word. The scan fills
 * two lists: close matches and entries up to five characters longer or shorter. Each list is
 * sorted, bucketed by length difference in groupSuggestions (which calls lengthDifference), and
 * placed behind the typed word itself. getSuggestionsWithFallback puts single-letter results
 * first, and every path shares the static suggestionCount. The class also declares abstract
 * text-field hooks and a Parcel reading helper.
 */
package app.suggest;

import app.suggestion.Suggestion;
import util.IntComparator;
import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.method.TransformationMethod;

import app.ads.SuggestionLookup;

import com.android.inputmethod.latin.LatinIME;

import single.SingleCharSuggestions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;







/**
 * Static helpers for the English word suggestions.
 */
public abstract class AsyncSuggestHelper {


	/**
	 * Case for the output comes from the raw word, and letter matching uses the normalized one.
	 * Any exception while reading stops the scan but keeps the entries already gathered.
	 */
	public static ArrayList<Suggestion> getSuggestions(LatinIME ime, String word)
	{
		// The counter is shared static state; resetting it here keeps the cap of 30 per call.
		suggestionCount = 0;
		
		String normalizedWord = word.replaceAll("'","").replaceAll("-","").toLowerCase();
		ArrayList<Suggestion> list = new ArrayList<Suggestion>();
		ArrayList<Suggestion> smallDifferenceList = new ArrayList<Suggestion>();

		try {
			char firstLetter = word.length() > 0 ? normalizedWord.charAt(0) : 0;

			String fileName = "eng_L_";
			if (Character.isUpperCase(firstLetter))
				fileName = "eng_U_";

			// firstLetter comes from the lowercased word, so "Hello" reads the asset
			// "single/eng_L_h".
			fileName = word.length() >= 1 ? "single/" + fileName + firstLetter : "";


			AssetManager assManager = ime.getAssets();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(assManager.open(fileName)));
			String line = null;

			// Only the second character decides all-caps: "Hello" yields "Hello" from "hello",
			// while "HEllo" yields "HELLO".
			boolean has1stUpcase = word.length()>0 && Character.isUpperCase(word.charAt(0));
			boolean hasAllUpcase = word.length()>1 && Character.isUpperCase(word.charAt(1));

			suggestionCount = 0;


			// The cap of 30 counts entries added to both lists together.
			while (suggestionCount < 30 && (line = reader.readLine()) != null) {
				String[] wordWithInt = line.split(" ");
				String match = wordWithInt[0];

				// A line without a space-separated count throws here, which ends the whole scan
				// through the catch below.
				int howMany = Integer.parseInt(wordWithInt[1]);
				String normalizedMatch = match.replaceAll("'","");
				normalizedMatch = normalizedMatch.replaceAll("-","");
				normalizedMatch = normalizedMatch.toLowerCase();

				if(normalizedMatch != null){
					// Each typed character pairs with the first unused equal character of the
					// candidate, and both become 0. A count equal to the word length then means
					// every typed letter, repeats included, occurs in the candidate.
					var wordCopy = normalizedWord.toCharArray();
					var matchCopy = normalizedMatch.toCharArray();
					for(int i=0; i< wordCopy.length; ++i){
						for(int j = 0; j < matchCopy.length; ++j){
							if(wordCopy[i] == matchCopy[j]){
								wordCopy[i] = 0;//replace with null
								matchCopy[j] = 0;
							}
						}
					}
					int wordLetters = 0;
					for(int i =0; i < wordCopy.length; ++i){
						if(wordCopy[i] == 0){
							++wordLetters;
						}
					}

					int matchLetters = 0;
					for(int i =0; i < matchCopy.length; ++i){
						if(matchCopy[i] == 0){
							++matchLetters;
						}
					}

					// Either a near-same-length anagram-like match or a prefix match qualifies.
					// "teh" matches "the" (length gap 0, all letters found), and "th" matches
					// "the" as a prefix.
					if((lengthDifference(normalizedWord, normalizedMatch) <= 1  && normalizedWord.length() == wordLetters && wordLetters == matchLetters) || normalizedMatch.startsWith(normalizedWord)) {
						var suggestion = new Suggestion();

						StringBuilder builder = new StringBuilder(match);
						if (has1stUpcase)
							builder.setCharAt(0, Character.toUpperCase(match.charAt(0)));
						match = builder.toString();
						if (hasAllUpcase)
							match = match.toUpperCase();

						suggestion.text = match;
						suggestion.frequency = howMany;
						suggestion.normalized = normalizedMatch;
						list.add(suggestion);
						++suggestionCount;
					}
					else
					{

						// The pairing is done again on fresh copies because the first copies were
						// already consumed; only the allowed length gap differs below.
						var normalizedWordCopy = normalizedWord.toCharArray();
						var normalizedMatchCopy = normalizedMatch.toCharArray();
						for(int i=0; i< normalizedWordCopy.length; ++i){
							for(int j = 0; j < normalizedMatchCopy.length; ++j){
								if(normalizedWordCopy[i] == normalizedMatchCopy[j]){
									normalizedWordCopy[i] = 0;//replace with null
									normalizedMatchCopy[j] = 0;
								}
							}
						}
						int normalizedWordLetters = 0;
						for(int i =0; i < normalizedWordCopy.length; ++i){
							if(normalizedWordCopy[i] == 0){
								++normalizedWordLetters;
							}
						}

						int normalizedMatchLetters = 0;
						for(int i =0; i < normalizedMatchCopy.length; ++i){
							if(normalizedMatchCopy[i] == 0){
								++normalizedMatchLetters;
							}
						}

						// A wider gap is accepted here: "hat" against "whatever" has gap 5 with h,
						// a and t all found, so it goes to the second list.
						if(lengthDifference(normalizedWord, normalizedMatch) <= 5  && normalizedWord.length() == normalizedWordLetters && normalizedWordLetters == normalizedMatchLetters) {
							var suggestion = new Suggestion();

							StringBuilder builder = new StringBuilder(match);
							if (has1stUpcase)
								builder.setCharAt(0, Character.toUpperCase(match.charAt(0)));
							match = builder.toString();
							if (hasAllUpcase)
								match = match.toUpperCase();

							suggestion.text = match;
							suggestion.frequency = howMany;
							suggestion.normalized = normalizedMatch;
							smallDifferenceList.add(suggestion);
							++suggestionCount;
						}
						else {
							// The first rejected entry more than six characters longer ends the
							// scan: "dog" against "understandably" (gap 11) stops reading the
							// file.
							if (normalizedMatch.length() > normalizedWord.length() && lengthDifference(normalizedWord, normalizedMatch) > 6) {
								break;
							}
						}

					}

				}
			}
			reader.close();



		} catch (Exception ex) {

			// Failures are only printed, so callers get whatever was collected plus the typed
			// word.
			ex.printStackTrace();
		}

		ArrayList<Suggestion> suggestions;

		// With at least one close match, the second list is sorted and grouped on its own and
		// appended after it. Without any, only the second list is ranked.
		if (list.size() >= 1) {
			suggestions = new ArrayList<Suggestion>();
			suggestions.addAll(list);
			Collections.sort(suggestions, new IntComparator(9));
			suggestions = groupSuggestions(suggestions);

			Collections.sort(smallDifferenceList, new IntComparator(9));
			ArrayList<Suggestion> groupedBigDiff = groupSuggestions(smallDifferenceList);
			suggestions.addAll(groupedBigDiff);

		} else {
			suggestions = new ArrayList<Suggestion>();
			suggestions.addAll(list);
			suggestions.addAll(smallDifferenceList);
			Collections.sort(suggestions, new IntComparator(9));
			suggestions = groupSuggestions(suggestions);
		}



		// Removing the entry equal to the typed word, ignoring case, stops "The" appearing twice
		// once the typed word is added at the front.
		if (suggestions.size() != 0) {
			int match = -2;
			for(int i = 0; i < suggestions.size(); i++) {
				if (suggestions.get(i).text.equalsIgnoreCase(word)) {
					suggestions.set(i,null);
					match = i;
					break;
				}
			}
			if (match >= 0) {
				suggestions.remove(match);

			}
		}

		// This entry carries only the text; frequency and normalized stay at their defaults.
		Suggestion keyword = new Suggestion();
		keyword.text=word;


		// Both branches place the typed word at index 0, so the returned list is never empty and
		// starts with it.
		if(suggestions.size()>0){
			suggestions.add(0, keyword);
		}
		else {
			suggestions.add(keyword);
		}


		return suggestions;

	}

	/**
	 * Counts entries accepted by the current getSuggestions call; it is shared by all callers.
	 */
	public static int suggestionCount =0;

	// Buckets suggestions by their length difference to the first entry (5 and more share one bucket).
	public static ArrayList<Suggestion> groupSuggestions(ArrayList<Suggestion> suggestions)
	{
		// Buckets are measured against the first entry after sorting, not against the typed word.
		// With first "the", "then" goes to bucket 1 and "there" to bucket 2. Inside each bucket,
		// entries are re-sorted with IntComparator(10), and the buckets are joined in order 0 to
		// 5.
		if(suggestions.size() == 0)
			return suggestions;

		String firstWord = suggestions.get(0).normalized;
		ArrayList<ArrayList<Suggestion>> groups = new ArrayList<ArrayList<Suggestion>>();
		// One bucket for each difference, 0 to 4 and 5 or more, so each entry finds its own.
		for (int i = 0; i < 6; ++i)
			groups.add(new ArrayList<Suggestion>());
		for(int i = 0; i < suggestions.size(); ++i) {
			Suggestion currentSuggestion = suggestions.get(i);
			int diff = lengthDifference(currentSuggestion.normalized, firstWord);
			if (diff == 0) {
				ArrayList<Suggestion> wantedGroup = null;
				if (groups.size() <= 0) {
					wantedGroup = new ArrayList<Suggestion>();
					groups.add(wantedGroup);
				}
				if(groups.size() > 0)
					wantedGroup = groups.get(0);

				wantedGroup.add(currentSuggestion);

			}
			if (diff == 1) {
				ArrayList<Suggestion> wantedGroup = null;
				if (groups.size() <= 1) {
					wantedGroup = new ArrayList<Suggestion>();
					groups.add(wantedGroup);
				}
				if(groups.size() > 1)
					wantedGroup = groups.get(1);

				wantedGroup.add(currentSuggestion);

			}
			if (diff == 2) {
				ArrayList<Suggestion> wantedGroup = null;
				if (groups.size() <= 2) {
					wantedGroup = new ArrayList<Suggestion>();
					groups.add(wantedGroup);
				}
				if(groups.size() > 2)
					wantedGroup = groups.get(2);

				wantedGroup.add(currentSuggestion);

			}
			if (diff == 3) {
				ArrayList<Suggestion> wantedGroup = null;
				if (groups.size() <= 3) {
					wantedGroup = new ArrayList<Suggestion>();
					groups.add(wantedGroup);
				}

				if(groups.size() > 3)
					wantedGroup = groups.get(3);

				wantedGroup.add(currentSuggestion);

			}
			if (diff == 4) {
				ArrayList<Suggestion> wantedGroup = null;
				if (groups.size() <= 4) {
					wantedGroup = new ArrayList<Suggestion>();
					groups.add(wantedGroup);
				}


				if(groups.size() > 4)
					wantedGroup = groups.get(4);

				wantedGroup.add(currentSuggestion);

			}

			if(diff >= 5)
			{
				ArrayList<Suggestion> wantedGroup = null;
				if (groups.size() <= 5) {
					wantedGroup = new ArrayList<Suggestion>();
					groups.add(wantedGroup);
				}

				if(groups.size() > 5)
					wantedGroup = groups.get(5);

				wantedGroup.add(currentSuggestion);
			}
		}

		ArrayList<Suggestion> finalSuggestions = new ArrayList<Suggestion>();
		for(int i =0; i < groups.size(); ++i)
		{
			ArrayList<Suggestion> currentGroup = groups.get(i);
			Collections.sort(currentGroup, new IntComparator(10));
			finalSuggestions.addAll(currentGroup);
		}

		return finalSuggestions;

	}


	/**
	 * Returns the absolute difference of the two lengths, ignoring content: "cat" and "cats" give
	 * 1, and "dog" and "cat" give 0.
	 */
	public static int lengthDifference(String word1, String word2)
	{
		int word1Complexity = 0;
		int word2Complexity = 0;
		int diff = 0;

		word1Complexity = word1.length();
		word2Complexity = word2.length();

		if(word1Complexity > word2Complexity)
			diff = word1Complexity - word2Complexity;
		else
			diff = word2Complexity - word1Complexity;

		return diff;
	}



	/**
	 * The lock is on the class, so concurrent calls through this method cannot interleave their
	 * use of suggestionCount. Direct calls to getSuggestions do not take it.
	 */
	public static synchronized ArrayList<Suggestion> getSuggestionsWithFallback(LatinIME ime, String word){
		ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
		String lowerWord = word.toLowerCase();

		if (lowerWord.length() == 1) {
			// For a one-letter word, the lookup results come first, followed by getSuggestions'
			// list headed by the typed word.
			suggestions = SingleCharSuggestions.lookup(lowerWord);
		}
		ArrayList<Suggestion> moreSuggestions = new ArrayList<>();
		try {
			moreSuggestions = getSuggestions(ime, word);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		suggestions.addAll(moreSuggestions);

		int afterc = suggestions.size();
		return suggestions;
	}

	/**
	 * Subclasses implement these five hooks; none of the static helpers here call them.
	 */
	public abstract InputFilter[] getInputFilters( InputFilter[] filters );
	public abstract boolean isUpperCaseMode( );
	public abstract void setUpperCaseMode( boolean value );
	public abstract TransformationMethod getTransformation( TransformationMethod method );
	public abstract void setTextEnabled( boolean value );

	/**
	 * The writer must put an int flag before the object, with 0 meaning absent. Otherwise the
	 * creator reads from the wrong position in the parcel.
	 */
	public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
		if (parcel.readInt() == 0) {
			return null;
		}
		else {
			return creator.createFromParcel(parcel);
		}
	}
}
