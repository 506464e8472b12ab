package app.suggest;

import topics.EncryptedTopicEntry;
import topics.TopicEntry;
import topics.TopicsResult;
import util.IntComparator;
import appops.AppOpsCompat;
import appops.AppOpsHelper;
import words.Suggestion;
import work.ContextRunnable;
import common.Preconditions;
import executor.CompletionKey;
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
import com.google.android.gms.internal.measurement.w1;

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

import concurrent.ExecutorTask;
import coroutines.ContextHolder;

import futures.ListenableFuture;

import kotlin.jvm.internal.Intrinsics;

import sync.CountDownHolder;

import tasks.AllTasksListener;
import tasks.CompletionListener;
import tasks.ListenerRegistration;
import tasks.Task;
import tasks.TaskConstants;

import functions.Job;

/**
 * Static helpers for suggestions, tasks, permissions and parcels. Subclasses supply only the five
 * text-input hooks.
 */
public abstract class AsyncSuggestHelper {


	public static ArrayList<Suggestion> getSuggestions(LatinIME ime, String word)
	{
		// This counter is static, so every call resets it and calls running at the same time share
		// it.
		suggestionCount = 0;
		
		String normalizedWord = word.replaceAll("'","").replaceAll("-","").toLowerCase();
		ArrayList<Suggestion> list = new ArrayList<Suggestion>();
		ArrayList<Suggestion> smallDifferenceList = new ArrayList<Suggestion>();

		try {
			// A word made only of apostrophes and hyphens leaves normalizedWord empty. charAt then
			// throws, the catch below absorbs it, and only the typed word is returned.
			char firstLetter = word.length() > 0 ? normalizedWord.charAt(0) : 0;

			String fileName = "eng_L_";
			if (Character.isUpperCase(firstLetter))
				fileName = "eng_U_";

			// An empty word gives an empty asset name, so open fails, and the result again holds
			// just the typed word.
			fileName = word.length() >= 1 ? "single/" + fileName + firstLetter : "";


			AssetManager assManager = ime.getAssets();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(assManager.open(fileName)));
			String line = null;

			// A capital first letter capitalizes only the first letter of each suggestion. A
			// capital second letter uppercases the whole suggestion.
			boolean has1stUpcase = word.length()>0 && Character.isUpperCase(word.charAt(0));
			boolean hasAllUpcase = word.length()>1 && Character.isUpperCase(word.charAt(1));

			suggestionCount = 0;


			// Each line must be "word count" separated by a space. Accepted entries in both lists
			// together are capped at 30. A malformed line throws, which ends reading but keeps
			// whatever was already collected.
			while (suggestionCount < 30 && (line = reader.readLine()) != null) {
				String[] wordWithInt = line.split(" ");
				String match = wordWithInt[0];

				int howMany = Integer.parseInt(wordWithInt[1]);
				String normalizedMatch = match.replaceAll("'","");
				normalizedMatch = normalizedMatch.replaceAll("-","");
				normalizedMatch = normalizedMatch.toLowerCase();

				if(normalizedMatch != null){
					var wordCopy = normalizedWord.toCharArray();
					var matchCopy = normalizedMatch.toCharArray();
					// Each typed letter cancels the first unmatched equal letter of the entry.
					// Once zeroed, it can only meet slots that are already zero, so the pairing
					// stays one to one and the two counts below match.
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

					// The main list takes entries that contain every typed letter and differ in
					// length by at most 1, and also any entry that starts with the typed word. For
					// example, "teh" accepts "the" (all 3 letters found, difference 0), and "cat"
					// accepts "catalog" as a prefix at any length.
					if((lengthDifference(normalizedWord, normalizedMatch) <= 1  && normalizedWord.length() == wordLetters && wordLetters == matchLetters) || normalizedMatch.startsWith(normalizedWord)) {
						var suggestion = new Suggestion();

						StringBuilder builder = new StringBuilder(match);
						if (has1stUpcase)
							builder.setCharAt(0, Character.toUpperCase(match.charAt(0)));
						match = builder.toString();
						if (hasAllUpcase)
							match = match.toUpperCase();

						suggestion.word = match;
						suggestion.frequency = howMany;
						suggestion.normalized = normalizedMatch;
						list.add(suggestion);
						++suggestionCount;
					}
					else
					{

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

						// The second list keeps entries that contain every typed letter and are up
						// to 5 letters longer or shorter. For example, "tac" against "tract" finds
						// t, a and c with a difference of 2.
						if(lengthDifference(normalizedWord, normalizedMatch) <= 5  && normalizedWord.length() == normalizedWordLetters && normalizedWordLetters == normalizedMatchLetters) {
							var suggestion = new Suggestion();

							StringBuilder builder = new StringBuilder(match);
							if (has1stUpcase)
								builder.setCharAt(0, Character.toUpperCase(match.charAt(0)));
							match = builder.toString();
							if (hasAllUpcase)
								match = match.toUpperCase();

							suggestion.word = match;
							suggestion.frequency = howMany;
							suggestion.normalized = normalizedMatch;
							smallDifferenceList.add(suggestion);
							++suggestionCount;
						}
						else {
							// Reading stops at the first rejected entry that is more than 6
							// letters longer than the word, and the rest of the file is skipped.
							// For example, "cat" against a 13-letter entry gives a difference of
							// 10.
							if (normalizedMatch.length() > normalizedWord.length() && lengthDifference(normalizedWord, normalizedMatch) > 6) {
								break;
							}
						}

					}

				}
			}



		} catch (Exception ex) {

			ex.printStackTrace();
		}

		ArrayList<Suggestion> suggestions;

		// Prefix and near matches come first and the wider matches follow them as a separately
		// grouped block. Only when the main list is empty are the wider matches sorted as the
		// whole result.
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



		// Only the first entry equal to the typed word, ignoring case, is dropped, because the
		// typed word is added back at index 0 below.
		if (suggestions.size() != 0) {
			int match = -2;
			for(int i = 0; i < suggestions.size(); i++) {
				if (suggestions.get(i).word.equalsIgnoreCase(word)) {
					suggestions.set(i,null);
					match = i;
					break;
				}
			}
			if (match >= 0) {
				suggestions.remove(match);

			}
		}

		// The result is never empty and always starts with the typed word, which has no frequency
		// or normalized form set.
		Suggestion keyword = new Suggestion();
		keyword.word=word;


		if(suggestions.size()>0){
			suggestions.add(0, keyword);
		}
		else {
			suggestions.add(keyword);
		}


		return suggestions;

	}

	public static int suggestionCount =0;

	// Buckets suggestions by their length difference to the first entry (5 and more share one bucket).
	public static ArrayList<Suggestion> groupSuggestions(ArrayList<Suggestion> suggestions)
	{
		// An empty list is returned as the same instance. Every entry needs a non-null normalized
		// form.
		if(suggestions.size() == 0)
			return suggestions;

		String firstWord = suggestions.get(0).normalized;
		ArrayList<ArrayList<Suggestion>> groups = new ArrayList<ArrayList<Suggestion>>();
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
		// Each bucket is sorted on its own, and the buckets are joined in list order.
		for(int i =0; i < groups.size(); ++i)
		{
			ArrayList<Suggestion> currentGroup = groups.get(i);
			Collections.sort(currentGroup, new IntComparator(10));
			finalSuggestions.addAll(currentGroup);
		}

		return finalSuggestions;

	}


	/**
	 * Absolute difference of lengths, for example "cat" and "cats" give 1.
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
	 * This is synchronized on the class. For a single character, its fixed suggestions come first.
	 * If the lookup fails, it adds nothing, and the single-character list is still returned.
	 */
	public static synchronized ArrayList<Suggestion> getSuggestionsWithFallback(LatinIME ime, String word){
		ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
		String lowerWord = word.toLowerCase();

		if (lowerWord.length() == 1) {
			suggestions = SingleCharSuggestions.lookup(lowerWord);
		}
		ArrayList<Suggestion> moreSuggestions = new ArrayList<>();
		try {
			moreSuggestions = SuggestionLookup.getSuggestions(ime, word);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		suggestions.addAll(moreSuggestions);

		int afterc = suggestions.size();
		return suggestions;
	}

	public abstract InputFilter[] getInputFilters( InputFilter[] filters );
	public abstract boolean isUpperCaseMode( );
	public abstract void setUpperCaseMode( boolean value );
	public abstract TransformationMethod getTransformation( TransformationMethod method );
	public abstract void setTextEnabled( boolean value );


	public static Task createCompletedTask(Object tResult) {
		Task task = new Task();
		task.setResult(tResult);
		return task;
	}

	public static Task whenAllTasks(List<Task> tasks) {
		// A null or empty list yields a task that is already completed with a null result.
		if(tasks == null || tasks.isEmpty()) {
			return createCompletedTask(null);
		} else {
			Iterator iterator = tasks.iterator();

			while(iterator.hasNext()) {
				Task task = (Task)iterator.next();
				// All tasks are checked before any listener is attached, so a null element leaves
				// every task untouched.
				if(task == null) {
					throw new NullPointerException("null tasks are not accepted");
				}
			}

			Task allCompletedTask = new Task();
			// A single listener, sized to the task count, is attached to every task for both
			// completion and cancellation.
			AllTasksListener desiredListener = new AllTasksListener(tasks.size(), allCompletedTask);
			Iterator taskIterator = tasks.iterator();

			while(taskIterator.hasNext()) {
				Task task = (Task)taskIterator.next();
				CompletionKey key = TaskConstants.COMPLETION_KEY;
				task.addCompletionListener(key, desiredListener);
				task.addCancelListener(key, desiredListener);
				ListenerRegistration registration = new ListenerRegistration(key, (CompletionListener) desiredListener);
				task.listenerQueue.add(registration);
				task.notifyListeners();
			}

			return allCompletedTask;
		}
	}

	public static Task submitCallable(Executor executor, Callable work) {
		Preconditions.checkNotNull(executor, "Executor must not be null");
		Task task = new Task();
		// The task is returned before the work runs, and a null executor is rejected.
		executor.execute(new ExecutorTask(task, work, 19, false));
		return task;
	}

	public static Object getTaskResult(Task task) throws ExecutionException {
		// Success is checked before cancellation, and any other state is wrapped in
		// ExecutionException. Callers reach this only after the task is done.
		if(task.isSuccessful()) {
			return task.getResult();
		} else if(task.m_cancelled) {
			throw new CancellationException("Task is already canceled");
		} else {
			throw new ExecutionException(task.getException());
		}
	}

	public static Object awaitTask(Task task) throws InterruptedException, ExecutionException {
		// This blocks without a limit, so it is refused on the main thread and on a looper thread
		// named "GoogleApiHandler".
		Preconditions.checkNotMainThread("Must not be called on the main application thread");
		Looper looper = Looper.myLooper();
		if(looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
			throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
		} else if(task.isDone()) {
			return getTaskResult(task);
		} else {
			CountDownHolder countDownHolder = new CountDownHolder();
			CompletionKey key = TaskConstants.COMPLETION_KEY;
			task.addCompletionListener(key, countDownHolder);
			task.addCancelListener(key, countDownHolder);
			ListenerRegistration registration = new ListenerRegistration(key, (CompletionListener) countDownHolder);
			task.listenerQueue.add(registration);
			task.notifyListeners();
			((CountDownLatch) countDownHolder.latch).await();
			return getTaskResult(task);
		}
	}

	public static Object awaitTaskTimeout(Task task, long timeout) throws InterruptedException, ExecutionException, TimeoutException {
		TimeUnit unit = TimeUnit.MILLISECONDS;
		Preconditions.checkNotMainThread("Must not be called on the main application thread");
		Looper looper = Looper.myLooper();
		if(looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
			throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
		} else {
			Preconditions.checkNotNull(task, "Task must not be null");
			Preconditions.checkNotNull(unit, "TimeUnit must not be null");
			if(task.isDone()) {
				return getTaskResult(task);
			} else {
				CountDownHolder countDownHolder = new CountDownHolder();
				CompletionKey key = TaskConstants.COMPLETION_KEY;
				task.addCompletionListener(key, countDownHolder);
				task.addCancelListener(key, countDownHolder);
				ListenerRegistration registration = new ListenerRegistration(key, (CompletionListener) countDownHolder);
				task.listenerQueue.add(registration);
				task.notifyListeners();
				// The timeout is always in milliseconds. If it expires, a TimeoutException is
				// thrown instead of a result.
				if(((CountDownLatch) countDownHolder.latch).await(timeout, unit)) {
					return getTaskResult(task);
				} else {
					throw new TimeoutException("Timed out waiting for Task");
				}
			}
		}
	}

	public static ListenableFuture startInBackground(ContextHolder context, Job block) {
		// Only context is checked for null here.
		Intrinsics.checkNotNullParameter(context, "context");
		w1.p("start", 1);
		return com.bumptech.glide.c_2.e(new ContextRunnable(context, 1, block));
	}

	public static int getPermissionStatus(Context context, String permission) {
		int pid = android.os.Process.myPid();
		int uid = android.os.Process.myUid();

		String packageName = context.getPackageName();

		// This checks this process's own pid and uid, never a caller's.
		int storedPermissionStatus = context.checkPermission(permission, pid, uid);
		if(storedPermissionStatus == PackageManager.PERMISSION_DENIED) {
			return PackageManager.PERMISSION_DENIED;
		}

		// A permission with no matching app op counts as granted once the check above has passed.
		String localStoredCode = AppOpsCompat.permissionToOp(permission);
		if((localStoredCode != null)) {
			if(packageName == null) { // привязка к конкретному пакету
				// With no package name, the first package of this uid is used. If the uid has no
				// package, the result is denied.
				String[] packages = context.getPackageManager().getPackagesForUid(uid);
				if (packages != null && packages.length > 0) {
					packageName = packages[0];
				} else {
					return PackageManager.PERMISSION_DENIED;
				}
			}
			int localPermissionStatus;
			if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
				// From Q on, both the calling uid and this app's own op package must be allowed.
				// Older releases use a proxy note, which records the op as well as checking it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					AppOpsManager appOpsManager = AppOpsHelper.getSystemService(context);
					localPermissionStatus = AppOpsHelper.checkOpNoThrow(appOpsManager, localStoredCode, Binder.getCallingUid(), packageName);
					if (localPermissionStatus == AppOpsManager.MODE_ALLOWED) {
						localPermissionStatus = AppOpsHelper.checkOpNoThrow(appOpsManager, localStoredCode, uid, AppOpsHelper.getOpPackageName(context));
					}
				} else {
					localPermissionStatus = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), localStoredCode, packageName);
				}
			} else {
				localPermissionStatus = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), localStoredCode, packageName);
			}
			// -2 sets an app-op denial apart from PERMISSION_DENIED (-1) and PERMISSION_GRANTED
			// (0).
			if(localPermissionStatus != AppOpsManager.MODE_ALLOWED) {
				// denied by the app op
				return -2;
			}
		}
		return PackageManager.PERMISSION_GRANTED;
	}


	public static TopicsResult toTopicsResult(GetTopicsResponse response) {
		Intrinsics.checkNotNullParameter(response, "response");
		List<TopicEntry> topicEntries = new ArrayList<>();
		for (Topic topic : response.getTopics()) {
			topicEntries.add(new TopicEntry(topic.getTopicId(), topic.getTaxonomyVersion(), topic.getModelVersion()));
		}

		List<EncryptedTopicEntry> encryptedEntries = new ArrayList<>();
		// Each encrypted field must be non-null, or the conversion throws. Entries keep the
		// response's order.
		for (EncryptedTopic topic : response.getEncryptedTopics()) {
			byte[] encryptedTopic = topic.getEncryptedTopic();
			Intrinsics.checkNotNullExpressionValue(encryptedTopic, "encryptedTopic.encryptedTopic");
			String keyIdentifier = topic.getKeyIdentifier();
			Intrinsics.checkNotNullExpressionValue(keyIdentifier, "encryptedTopic.keyIdentifier");
			byte[] encapsulatedKey = topic.getEncapsulatedKey();
			Intrinsics.checkNotNullExpressionValue(encapsulatedKey, "encryptedTopic.encapsulatedKey");
			encryptedEntries.add(new EncryptedTopicEntry(encryptedTopic, keyIdentifier, encapsulatedKey));
		}

		return new TopicsResult(topicEntries, encryptedEntries);
	}

	public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
		// The int flag must be read first, since it moves the parcel position. Zero means null,
		// and any other value means an object follows.
		if (parcel.readInt() == 0) {
			return null;
		}
		else {
			return creator.createFromParcel(parcel);
		}
	}

}
