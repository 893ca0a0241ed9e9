/*
 * Loads one page of material items from the server and publishes them as LiveData for observers.
 * getHomePaperList picks list type 1 for video and 2 otherwise, then parses data.list into
 * PaperListData objects. Each item is wrapped in a TempHomeListData and the result goes to
 * tempListLiveData for video or altTempListLiveData otherwise. Any error code or parse failure
 * still posts a list, which is empty.
 */
package com.zm.sport_zy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zm.common.Kue
import com.zm.sport_zy.bean.TempHomeListData
import configs.getErrorCode
import configs.getHttp
import data.PaperListData
import org.json.JSONObject

class WallpaperViewModel : ViewModel() {

    val tempListLiveData = MutableLiveData<List<TempHomeListData>>()
    val altTempListLiveData = MutableLiveData<List<TempHomeListData>>()
    val paperListLiveData = MutableLiveData<List<PaperListData>>()

    fun getHomePaperList(isVideo: Boolean, classId: String, page: Int = 1) {
        getHttp(Kue.kue).post {
            baseURL = "http://api-test.example/"
            val path = if (isVideo) "api/sucai/list/1/" else "api/sucai/list/2/"
            // For example, isVideo true, classId "7" and page 2 give "api/sucai/list/1/7/2".
            url = "$path$classId/$page"
            // Asks for 12 items per page.
            data = mapOf(
                    "pageSize" to 12
            )
            then { response ->
                val temp = mutableListOf<TempHomeListData>()
                try {
                    // Any non-zero code leaves temp empty, so observers receive an empty list.
                    when (response.getErrorCode()) {
                        0 -> {
                            val list = mutableListOf<PaperListData>()
                            val obj = JSONObject(response.data)
                                    .getJSONObject("data")
                                    .getJSONArray("list")
                            val len = obj.length()
                            // Each element is cast to JSONObject. A missing key or wrong type
                            // throws, and the catch below handles it.
                            for (i in 0 until len) {
                                obj.get(i).let {
                                    it as JSONObject
                                    list.add(
                                            PaperListData().also { data ->
                                                data.id = it.getInt("id")
                                                data.name = it.getString("name")
                                                data.class_id = it.getInt("class_id")
                                                data.pic = it.getString("pic")
                                                data.url = it.getString("url")
                                                data.preface = it.getString("preface")
                                                data.is_collect = it.getInt("is_collect")
                                            }
                                    )
                                }
                            }
                            if (list.isNotEmpty()) {
                                list.forEach {
                                    // Carries the item and its class_id, with the third argument
                                    // left null.
                                    temp.add(TempHomeListData(it, it.class_id, null))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // On any exception an empty list is posted instead of a partial page.
                    temp.clear()
                }
                // postValue can be called off the main thread, which suits the response callback.
                if (isVideo) {
                    tempListLiveData.postValue(temp)
                } else {
                    altTempListLiveData.postValue(temp)
                }
            }
        }
    }

    /**
     * Holds a list of items and a count, defaulting to empty and zero.
     */
    data class PaperListData2(
            var list: List<PaperListData> = ArrayList(),
            var count: Int = 0
    )
}
