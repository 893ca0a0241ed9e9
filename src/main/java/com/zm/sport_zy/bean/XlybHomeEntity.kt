package com.zm.sport_zy.bean

/**
 * The music data: the categories in tab order and the items of every category.
 */
data class XlybHomeEntity(
    val all_categories: List<Category>,
    val category_item: List<CategoryItem>
)
