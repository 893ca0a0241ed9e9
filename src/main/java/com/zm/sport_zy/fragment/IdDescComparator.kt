/*
 * Orders items by descending data id; compareValues ranks null lowest, so null ids sort last.
 */
package com.zm.sport_zy.fragment

import com.zm.sport_zy.bean.TempHomeListData
import kotlin.comparisons.compareValues

class IdDescComparator : Comparator<TempHomeListData> {
    override fun compare(o1: TempHomeListData, o2: TempHomeListData): Int {
        return compareValues(o2.data?.id, o1.data?.id)
    }
}
