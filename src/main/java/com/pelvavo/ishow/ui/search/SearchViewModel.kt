/*
 * Backs a search screen: it holds the query, a search state, paged video and user results, hot
 * words and a search history saved as JSON in shared preferences. search() resets both pagers,
 * cancels any earlier search, sets the state to searching, records the word in the history and
 * then starts the video and user fetches. moreVideos() and moreUsers() advance their page and
 * append the results to the list already held. The history is kept at most ten entries long,
 * newest first, and every change is written back through writeHistory(). Because search(),
 * addWordToHistory() and the history removals call LiveData.setValue, they must run on the main
 * thread.
 */
@file:JvmName("SearchViewModelKt")

package com.pelvavo.ishow.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import com.pelvavo.ishow.repository.manager.FollowManager
import com.pelvavo.ishow.repository.remote.RepoCoroutine
import com.pelvavo.ishow.repository.remote.request.search.SearchRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.search.HotWordResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.util.LLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel : ViewModel() {
    var wordData: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts at SEARCH_STATE_INIT, becomes SEARCHING in search() and is set to
     * SEARCH_STATE_SEARCH_FINISH by each fetch, so one search can post FINISH twice.
     */
    var stateData: MutableLiveData<Int> = MutableLiveData(SEARCH_STATE_INIT)
    private var videosPageNo = 1
    private var videosHasMore = true
    var userData: MutableLiveData<ArrayList<UserBasicResponse.UserBasicBean>> =
        MutableLiveData(ArrayList())
    var videoData: MutableLiveData<ArrayList<VideoBean>> = MutableLiveData(ArrayList())

    private var userPageNo = 1
    private var usersHasMore = true
    /**
     * Parent of every search and load-more coroutine, and a child of viewModelScope's job, so
     * clearing the ViewModel stops it too; as a supervisor, a failure in the video fetch does not
     * cancel the user fetch.
     */
    private var searchJob: Job = SupervisorJob(viewModelScope.coroutineContext[Job])
    val hotWords: MutableLiveData<ArrayList<HotWordResponse.Data.WordBean>> =
        MutableLiveData(ArrayList())
    val historyData: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())
    private val gson = Gson()

    /**
     * Posts the list only when the response, its data and its list are all non-null; on any
     * exception hotWords keeps its previous value.
     */
    fun fetchHotWords() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = RepoCoroutine.getInstance().hotWords()
                response?.data?.list?.let {
                    hotWords.postValue(it)
                }
            } catch (ex: Exception) {
            }
        }
    }

    fun search(word: String) {
        log("search() $word")
        // postValue updates wordData later, so the new word is passed to both fetches directly
        // rather than read back from wordData.
        this.wordData.postValue(word)
        videosPageNo = 1
        videosHasMore = true

        userPageNo = 1
        usersHasMore = true
        searchJob.cancel()
        // Cancelling the old job stops its pending fetches and load-mores before they write
        // results or state, and the fresh job takes their place.
        searchJob = SupervisorJob(viewModelScope.coroutineContext[Job])

        stateData.value = SEARCH_STATE_SEARCHING
        addWordToHistory(word)
        // The two searches run concurrently, and each posts SEARCH_STATE_SEARCH_FINISH when it
        // ends, even after an exception, unless a newer search cancels it.
        internalSearchVideos(word = word)
        internalSearchUsers(word = word)
    }

    /**
     * Does nothing once the last response reported no more pages. Example: page 2 is loaded and
     * page 3 is requested; if that fetch fails, videosPageNo is set back to 2, so the next call
     * asks for page 3 again.
     */
    fun moreVideos() {
        if (videosHasMore) {
            videosPageNo++
            internalSearchVideos(false)
        }
    }

    fun moreUsers() {
        if (usersHasMore) {
            userPageNo++
            internalSearchUsers(false)
        }
    }

    fun follow(userIdCode: String) {
        FollowManager.getInstance().follow(userIdCode, null)
    }

    fun unfollow(userIdCode: String) {
        FollowManager.getInstance().followCancel(userIdCode, null)
    }


    /**
     * With no word, as in load-more, it falls back to wordData.value and then to an empty string;
     * isRefresh chooses between replacing the list and appending to it.
     */
    private fun internalSearchVideos(isRefresh: Boolean = true, word: String? = null) {
        val pageNo = videosPageNo.toString() // the page asked for now: a later moreVideos/moreUsers advances it before this runs
        viewModelScope.launch(Dispatchers.IO + searchJob) {
            try {
                val response = RepoCoroutine.getInstance().searchVideos(
                    SearchRequest(
                        word ?: wordData.value ?: "",
                        pageNo
                    )
                )
                response.data?.apply {
                    // A missing hasMore counts as false, which stops further load-more calls; if
                    // data is null, nothing changes except the finish state.
                    videosHasMore = hasMore ?: false
                    list?.apply {
                        // The list is read and replaced on the main thread, where the screen reads it.
                        withContext(Dispatchers.Main) { videoData.value =
                            if (isRefresh) {
                                this@apply
                            } else {
                                val old = videoData.value
                                if (old == null) {
                                    this@apply
                                } else {
                                    // Load-more posts a copy of the list already held with the
                                    // new page appended.
                                    ArrayList(old).also {
                                        it.addAll(this@apply)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Rethrowing the cancellation means a cancelled fetch posts neither an empty list
                // nor the finish state.
                if (ex is CancellationException) throw ex
                if (!isRefresh) videosPageNo = pageNo.toInt() - 1
                // Any failure, including one during load-more, replaces the whole video list with
                // an empty one.
                videoData.postValue(ArrayList())
            }

            stateData.postValue(SEARCH_STATE_SEARCH_FINISH)
        }
    }

    /**
     * Works the same way as internalSearchVideos, using the user page, the user hasMore flag and
     * userData.
     */
    private fun internalSearchUsers(isRefresh: Boolean = true, word: String? = null) {
        val pageNo = userPageNo.toString() // the page asked for now: a later moreVideos/moreUsers advances it before this runs
        viewModelScope.launch(Dispatchers.IO + searchJob) {
            try {
                val response = RepoCoroutine.getInstance().searchUsers(
                    SearchRequest(
                        word ?: wordData.value ?: "",
                        pageNo
                    )
                )
                response.data?.apply {
                    usersHasMore = hasMore ?: false
                    list?.apply {
                        // The list is read and replaced on the main thread, where the screen reads it.
                        withContext(Dispatchers.Main) { userData.value =
                            if (isRefresh) {
                                this@apply
                            } else {
                                val old = userData.value
                                if (old == null) {
                                    this@apply
                                } else {
                                    ArrayList(old).also {
                                        it.addAll(this@apply)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                if (!isRefresh) userPageNo = pageNo.toInt() - 1
                userData.postValue(ArrayList())
            }

            stateData.postValue(SEARCH_STATE_SEARCH_FINISH)
        }
    }

    private fun addWordToHistory(word: String) {
        val new = historyData.value
        if (new != null) {
            new.remove(word)
            // Removing the word before inserting it moves a repeated word to the front without a
            // duplicate, e.g. [a, b, c] with b becomes [b, a, c].
            new.add(0, word)
            historyData.value = new
            // keep at most 10 history entries
            while (new.size > 10) {
                val last = new.size - 1
                log("last = " + last)
                new.removeAt(last)
            }

            writeHistory()
        }
    }

    private fun writeHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Serializes whatever the list holds when this coroutine runs, not when writeHistory()
            // was called.
            val json = gson.toJson(historyData.value)
            log("writeHistory() json=" + json)
            SharedPrefHelper.put(
                SharedPrefHelper.KEY_HOT_WORD_HISTORY,
                json
            )
        }
    }

    /**
     * Removes the word from the search history, not from hotWords.
     */
    fun removeHotWord(word: String) {
        log("removeHotWord($word)")
        val data = historyData.value
        data?.remove(word)
        // The list was changed in place, so setting the same object again is what notifies
        // observers.
        historyData.value = historyData.value
        writeHistory()
    }

    fun clearHotWord() {
        val data = historyData.value
        data?.clear()
        historyData.value = historyData.value
        // After clear() this stores an empty JSON array.
        writeHistory()
    }

    fun fetchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val json =
                SharedPrefHelper.getSharedPreference(SharedPrefHelper.KEY_HOT_WORD_HISTORY, "")
            // An empty or blank stored string clears the held list in place, and no new value is
            // posted.
            if (json.toString().trim().isEmpty()) {
                historyData.value?.clear()
            } else {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
                // ArrayList of strings.
                val type = object : TypeToken<ArrayList<String>>() {

                }.type
                val list: ArrayList<String> = gson.fromJson(json.toString(), type)
                log("fetchHistory() list=" + list)
                historyData.postValue(list)
            }
        }
    }

    private fun log(msg: String) {
        // Adding this to the tag tells log lines from different ViewModel instances apart.
        LLog.d("MYSearchVM $this", msg)
    }
}

const val SEARCH_STATE_INIT = 0
const val SEARCH_STATE_SEARCHING = 1
const val SEARCH_STATE_SEARCH_FINISH = 2
