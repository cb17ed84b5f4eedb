/*
 * Rewrites request URLs so their host points to the domain held by ApiDomain, WssDomain,
 * WebviewDomain, ImgResDomain, MessagesResDomain or MembersResDomain, keeping the old path and
 * query. The prefix fields, set together by setPrefixes, decide which domain applies. Each
 * replace*Url method checks one prefix and one domain, then calls replaceDomain. replaceDomain
 * chooses the http or wss helper from the schemes of both strings.
 */
package app.domain

import android.net.Uri

import app.log4.info
import app.scheduling.comeFrom
import app.text.isNullish

object DomainUtil {
    /**
     * Compared with startsWith to sort a URL into a category; all six are written together by
     * setPrefixes.
     */
    var apiPrefix = ""
    var imgPrefix = ""
    var wssPrefix = ""
    var webPrefix = ""
    var messageResPrefix = ""
    var membersResPrefix = ""
    fun setPrefixes(apiPrefix: String, wssPrefix: String, webPrefix: String, imgPrefix: String, messageResPrefix: String,membersResPrefix:String) {
        this.apiPrefix = apiPrefix
        this.wssPrefix = wssPrefix
        this.webPrefix = webPrefix
        this.imgPrefix = imgPrefix
        this.messageResPrefix = messageResPrefix
        this.membersResPrefix = membersResPrefix
    }
    /**
     * 替换以 api 前缀开头的请求地址的域名
     * @param retUrl: String
     * @return String
     */
    fun replaceApiUrl(retUrl: String): String {
        if (retUrl.isNullish()) return retUrl
        // Left unchanged when no API domain is held or the URL falls outside the API prefix.
        return if (ApiDomain.domain.isNullish() || !retUrl.startsWith(apiPrefix)) {
            retUrl
        } else
            replaceDomain(retUrl, ApiDomain.domain)
    }
    /**
     * 替换以 wss 前缀开头的请求地址的域名
     * @param retUrl: String
     * @return String
     */
    fun replaceWssUrl(retUrl: String): String {
        if (retUrl.isNullish()) return retUrl
        return if (WssDomain.domain.isNullish() || !retUrl.startsWith(wssPrefix)) {
            retUrl
        } else
            replaceDomain(retUrl, WssDomain.domain)
    }
    /**
     * 替换以 web 前缀开头的请求地址的域名
     * @param retUrl: String
     * @return String
     */
    fun replaceWebUrl(retUrl: String): String {
        if (retUrl.isNullish()) return retUrl
        return if (WebviewDomain.domain.isNullish() || !retUrl.startsWith(webPrefix)) {
            retUrl
        } else
            replaceDomain(retUrl, WebviewDomain.domain)
    }
    /**
     * 通用方法：图片、消息、成员资源的域名都替换
     * @param retUrl: String
     * @return String
     */
    fun replaceAnyDomain(retUrl: String): String {
        if (retUrl.isNullish()) return retUrl
        // Checks run in order: image, then message, then members. The first branch whose prefix
        // matches and whose domain is not nullish wins, so an image-prefixed URL with no image
        // domain can still be rewritten by a later branch.
        return if (!ImgResDomain.domain.isNullish() && retUrl.startsWith(imgPrefix)) {
            replaceDomain(retUrl, ImgResDomain.domain)
        } else if (!MessagesResDomain.domain.isNullish() && retUrl.startsWith(messageResPrefix)) {
            replaceDomain(retUrl, MessagesResDomain.domain)
        } else {

            if (MembersResDomain.domain.isNullish() || !retUrl.startsWith(membersResPrefix)) {
                retUrl
            } else
                replaceDomain(retUrl, MembersResDomain.domain)
        }
    }

    fun isWhitelistedHost(host: String): Boolean {
        if (host.isNullish()) return false
        // Only hosts are compared, so scheme, port and path of the backups and fallback entries
        // are ignored; an entry whose parsed host is null never matches.
        return (WebviewDomain.backups + listOf(WebviewDomain.fallbackDomain))
            .any {
                Uri.parse(it).host == host
            }
    }

    fun replaceHttpDomain(url: String, newDomain: String): String {
        // URLs already starting with newDomain are skipped; "https" also starts with "http", so
        // both http and https inputs qualify.
        if (!url.isNullish()&& !newDomain.isNullish()&& url.startsWith("http") && newDomain.startsWith("http") && !url.startsWith(
                newDomain
            )) {
            // This return inside the inline lambda leaves the whole function; if parsing throws,
            // runCatching swallows the error and the url below is returned.
            runCatching {
                val originalPath = Uri.parse(url)
                val oldPath =originalPath.encodedPath ?: ""
                val query = originalPath.encodedQuery?.let{ "?$it" }?: ""
                val newUri = Uri.parse(newDomain)
                val newHost = newUri.host ?: ""
                comeFrom {
                    info("DomainUtil", "replaceDomain: http: oldUrl:${url}, newUrl:https://${newHost}${oldPath}${query}")
                }
                return "https://${newHost}${oldPath}${query}"
            }
        }
        return url
    }
    fun replaceWssDomain(url: String, newDomain: String): String {
        if (!url.isNullish()&& !newDomain.isNullish()&& url.startsWith("wss") && newDomain.startsWith("wss") && !url.startsWith(
                newDomain
            )) {
            runCatching {
                val originalPath = Uri.parse(url)
                val oldPath =originalPath.encodedPath ?: ""
                val query = originalPath.encodedQuery?.let{ "?$it" }?: ""
                val newUri = Uri.parse(newDomain)
                val newHost = newUri.host?:""
                comeFrom {
                    info("DomainUtil", "replaceDomain: wss: oldUrl:${url}, newUrl:wss://${newHost}${oldPath}${query}")
                }

                // Same rebuild as the http case, but the scheme is fixed to wss.
                return "wss://${newHost}${oldPath}${query}"
            }
        }
        return url
    }
    fun replaceDomain(url: String, newDomain: String): String {
        var flagHtpp = false
        var flagWss = false
        // Both strings must share a scheme family; for example, an http url with a wss domain sets
        // neither flag and comes back unchanged.
        if (url.startsWith("http")&&newDomain.startsWith("http")){
            flagHtpp= true
        }
        if (url.startsWith("wss")&&newDomain.startsWith("wss")){
            flagWss= true
        }
        if (flagHtpp){
            return replaceHttpDomain(url, newDomain)
        }else if (flagWss){
            return replaceWssDomain(url, newDomain)
        }else{
            return url
        }

    }
    /**
     * 判断是否为图片、消息、成员资源的请求地址
     */
    fun isResourceUrl(retUrl: String): Boolean {
        // True when any of the image, message or members prefixes matches, the same three cases
        // replaceAnyDomain handles.
        if (retUrl.isNullish()) return false
        return if (retUrl.startsWith(imgPrefix)||
            retUrl.startsWith(messageResPrefix)||
            retUrl.startsWith(membersResPrefix)
        ) {
            true
        } else
            false
    }
}
