/*
 * Posts a resolved city on the "attentionCityInfo" LiveEventBus channel, which HostActivity
 * observes to start its first ad load.
 */
package com.quavemex.weather

import com.quavemex.common.data.AttentionCityEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.AppLogger

object CityRefreshNotifier : Function1<AttentionCityEntity, Unit> {
    override fun invoke(city: AttentionCityEntity) {
        AppLogger.e("ztx", "通知定位城市刷新数据")
        LiveEventBus.get<AttentionCityEntity>("attentionCityInfo").post(city)
    }

}
