/*
 * Serializable holder of an advertised app's details, each field defaulting to empty.
 */
package com.selnolix.adx.info

import java.io.Serializable

class AdAppInfo : Serializable{
    var icon_url = ""
    var name = ""
    var version = ""
    var developer = ""
    var info_url = "" //软件信息页
    var privacy_url = "" //隐私设置
}
