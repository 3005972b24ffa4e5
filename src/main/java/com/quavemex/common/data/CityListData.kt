package com.quavemex.common.data

import androidx.annotation.Keep

/**
 * Description: 城市列表对象
 * @param [list] 城市列表列表
 */
@Keep
data class CityListData(
    val list: List<CityInfo>
)
