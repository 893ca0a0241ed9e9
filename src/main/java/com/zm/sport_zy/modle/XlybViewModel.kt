package com.zm.sport_zy.modle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zm.common.Kue
import com.zm.sport_zy.bean.Category
import com.zm.sport_zy.bean.CategoryItem
import com.zm.sport_zy.bean.XlybHomeEntity
import org.json.JSONObject

class XlybViewModel : ViewModel() {

    private val homeData = MutableLiveData<XlybHomeEntity>().also { data -> loaded?.let { data.value = it } }

    /**
     * Reads the music data that ships with the app (assets/xlyb_home.json).
     */
    fun loadHomeData() {
        val json = JSONObject(Kue.kue.assets.open("xlyb_home.json").bufferedReader().use { it.readText() })
        val categories = mutableListOf<Category>()
        val categoryArray = json.getJSONArray("all_categories")
        for (i in 0 until categoryArray.length()) {
            categoryArray.getJSONObject(i).let {
                categories.add(Category(it.getInt("cid"), it.getString("name")))
            }
        }
        val items = mutableListOf<CategoryItem>()
        val itemArray = json.getJSONArray("category_item")
        for (i in 0 until itemArray.length()) {
            itemArray.getJSONObject(i).let {
                items.add(
                    CategoryItem(
                        it.getString("author"), it.getString("brief"), it.getInt("cid"),
                        it.getString("media_url"), it.getString("pic_url"), it.getString("sub_title"),
                        it.getString("tags"), it.getString("title")
                    )
                )
            }
        }
        loaded = XlybHomeEntity(categories, items)
        homeData.value = loaded
    }

    fun getHomeData(): LiveData<XlybHomeEntity> = homeData

    companion object {
        /**
         * The data last loaded. A view model made afterwards starts with it: the pages make their
         * own view model and only observe getHomeData(), so they get what the detail screen
         * loaded.
         */
        private var loaded: XlybHomeEntity? = null
    }
}
