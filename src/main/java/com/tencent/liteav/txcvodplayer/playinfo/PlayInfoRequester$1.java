/*
 * Fetches play information for one media file over HTTPS, retrying across a list of hosts until
 * one request succeeds or the hosts run out. In run, createConnection builds the getplayinfo v4
 * URL from the HostSwitcher's current host and request, then opens a connection through custom
 * HttpDNS unless an SSL peer check has failed. run then reads the whole body and hands it, with
 * the headers, to the callback. After each failed attempt, the finally block asks the switcher for
 * another host and reports failure once none is left. The switcher's hosts, hostIndex and
 * overlayKeyInfo are shared and change between attempts.
 */
package com.tencent.liteav.txcvodplayer.playinfo;

import android.text.TextUtils;

import com.tencent.liteav.base.Log;
import com.tencent.liteav.base.util.HttpDnsUtil;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.liteav.txcplayer.common.PlayerConfig;
import com.tencent.liteav.txcvodplayer.cache.PlayInfoCache;
import com.tencent.liteav.txcvodplayer.hlsencoder.TXCHLSEncoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * run blocks on network I/O for each attempt, so one run can last several multiples of the 15
 * second timeouts when hosts are retried.
 */
final class PlayInfoRequester$1 implements Runnable {
    //当前请求的 Url
    private String requestUrl;
    //所属的请求器
    public final PlayInfoRequester requester;
    //域名请求结果的回调接口
    public final PlayInfoRequester.ResponseCallback callback;
    //备用域名 Host 切换
    public final HostSwitcher switcher;
    //请求的域名是否打开 HttpDNS 解析，请求过程中出现 SSLPeerUnverifiedException 时会将其置为 false，之后使用普通方式解析域名
    private boolean httpDnsEnabled;

    /**
     * HTTP 客户端
     *
     * @param requester 所属的请求器
     * @param callback  结果回调函数
     * @param switcher  备用Host切换
     */
    public PlayInfoRequester$1(PlayInfoRequester requester, PlayInfoRequester.ResponseCallback callback,
            HostSwitcher switcher) {
        this.requester = requester;
        this.callback = callback;
        this.switcher = switcher;
        // HttpDNS starts enabled; only an SSLPeerUnverifiedException turns it off, and a later
        // success turns it back on.
        this.httpDnsEnabled = true;
    }

    @Override
    public final void run() {
        // Stays true until a body is read or host switching gives up; the finally block decides
        // whether another pass happens.
        boolean needRetry = true;
        BufferedReader reader = null;
        while (needRetry) {
            try {
                // A return here still runs the finally block, so a null connection leads to one
                // more switchHost call and, if that fails, to onFailure.
                URLConnection connection = createConnection();
                if (connection == null) {
                    // 如果url不正确或者所有Host都尝试过了，则完全认为是访问失败了
                    return;
                }
                // Both timeouts are 15 seconds in milliseconds; a timeout surfaces as an
                // IOException and so leads to a host switch.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.connect();

                InputStream response = connection.getInputStream();
                if (response == null) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }

                // readLine drops line endings and the loop appends a newline after each line, so a
                // body "a\r\nb" comes back as "a\nb\n".
                reader = new BufferedReader(new InputStreamReader(response));
                StringBuilder strBuf = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    strBuf.append(line);
                    strBuf.append("\n");
                }

                // 请求成功，恢复使用 HttpDNS
                httpDnsEnabled = true;

                // The callback is optional; without one the body is still read and the attempt
                // counts as a success.
                if (callback != null) {
                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    Map                       headers      = PlayInfoRequester.toHeaderMap(headerFields);

                    callback.onSuccess(strBuf.toString(), headers);
                }
                needRetry = false;
            } catch (SSLPeerUnverifiedException sslException) {
                LiteavLog.w("TXCHttpURLClient", "playcgi get failed SSLPeerUnverifiedException. url: " + requestUrl
                        + "error: " + Log.getStackTraceString(sslException));
                // With HttpDNS off, the next attempt's createConnection falls back to
                // url.openConnection with normal DNS; the retry itself comes from the finally
                // block.
                httpDnsEnabled = false;
            } catch (IOException exception) {
                // Other I/O failures, including timeouts and HTTP error statuses for which
                // getInputStream throws, are only logged and leave needRetry true.
                LiteavLog.w("TXCHttpURLClient", "playcgi get failed. url: " + requestUrl
                        + " error: " + Log.getStackTraceString(exception));
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                        // 流关闭失败不影响主流程运行
                    }
                }

                // 域名访问失败我们也有相应的处理方式，主要思路就是Host切换，没有可切换的Host时回调失败
                if (needRetry && !switcher.switchHost()) {
                    // needRetry is cleared here to end the loop after failure is reported.
                    LiteavLog.w("TXCHttpURLClient", "http retry request failed, no switch host!");
                    if (callback != null) {
                        callback.onFailure();
                    }
                    needRetry = false;
                }
            }
        }
    }

    /**
     * Returns null when no host is left, otherwise an unopened connection; without a custom host,
     * each call after the first advances hostIndex and so uses up one host.
     */
    private URLConnection createConnection() throws IOException {
        URL url = null;

        String requestUrlStr = "";
        boolean hostAvailable = true;
        // A non-empty HostSwitcher.customHost is used on every attempt, and the host list is never
        // touched.
        String host = HostSwitcher.customHost;
        // 未指定固定 Host 时，依次轮换 Host 列表
        if (TextUtils.isEmpty(host)) {
            // Example: with hosts [a, b, c] and index 0 after the first attempt, later calls use
            // b, then c, and the fourth call raises the index to 3, equal to the size, so no URL
            // is built.
            if (switcher.hosts != null && switcher.hosts.size() != 0) {
                // 所有 Host 都尝试过了
                if (++switcher.hostIndex == switcher.hosts.size()) {
                    hostAvailable = false;
                }
            } else {
                // The list is built once, in order: configured hosts, then the cached host, then
                // any default hosts not already present. Example: config [a], cached b and
                // defaults [c, a] give [a, b, c].
                switcher.hosts = new ArrayList<>();
                List<String> configHosts = PlayerConfig.getHostList();
                if (configHosts != null && configHosts.size() > 0) {
                    switcher.hosts.addAll(configHosts);
                }
                String cachedHost = PlayInfoCache.getInstance().getHost();
                if (!TextUtils.isEmpty(cachedHost)) {
                    switcher.hosts.add(cachedHost);
                }
                for (String defaultHost : HostSwitcher.defaultHosts) {
                    if (!switcher.hosts.contains(defaultHost)) {
                        switcher.hosts.add(defaultHost);
                    }
                }
                switcher.hostIndex = 0;
            }
            if (hostAvailable) {
                host = switcher.hosts.get(switcher.hostIndex);
            }
        }

        if (hostAvailable) {
            requestUrlStr = String.format(Locale.ROOT, "%s/%d/%s", "https://" + host + "/getplayinfo/v4",
                    switcher.request.getAppId(), switcher.request.getFileId());

            String queryStr = null;
            // Without a psign no query string is added at all, so the key parameters are sent only
            // alongside a psign.
            if (switcher.request.getPSign() != null) {
                String pSign = switcher.request.getPSign();
                String pcfg = null;
                String context = null;

                StringBuilder query = new StringBuilder();
                query.append("subversion=1&");
                if (!TextUtils.isEmpty(pcfg)) {
                    query.append("pcfg=").append(pcfg).append("&");
                }
                if (!TextUtils.isEmpty(pSign)) {
                    query.append("psign=").append(pSign).append("&");
                }

                //获取缓存的 overlay key/iv，没有时随机生成
                switcher.overlayKeyInfo = PlayInfoCache.getInstance().getOverlayKeyInfo(switcher.request.getAppId(),
                        switcher.request.getFileId());
                // A cached key pair for this app and file id is reused; a missing entry or an
                // empty key gets a new random key and IV.
                if (switcher.overlayKeyInfo == null || TextUtils.isEmpty(switcher.overlayKeyInfo.overlayKey)) {
                    switcher.overlayKeyInfo = new HostSwitcher.OverlayKeyInfo();
                    switcher.overlayKeyInfo.overlayKey = TXCHLSEncoder.generateRandomKey();
                    switcher.overlayKeyInfo.overlayIv = TXCHLSEncoder.generateRandomKey();
                }

                LiteavLog.i("TXCPlayInfoProtocolV4", "V4 protocol send request fileId : "
                        + switcher.request.getFileId());
                // Encryption runs only when no ciphered key is stored yet, so cached ciphered
                // values are sent unchanged.
                if (TextUtils.isEmpty(switcher.overlayKeyInfo.cipheredOverlayKey)) {
                    switcher.overlayKeyInfo.cipheredOverlayKey = TXCHLSEncoder.encryptKey(switcher.overlayKeyInfo.overlayKey);
                    switcher.overlayKeyInfo.cipheredOverlayIv = TXCHLSEncoder.encryptKey(switcher.overlayKeyInfo.overlayIv);
                }

                String keyId = null;
                // keyId 1 is set only when both ciphered values are non-empty; otherwise the three
                // key parameters are left out.
                if (!TextUtils.isEmpty(switcher.overlayKeyInfo.cipheredOverlayKey)
                        && !TextUtils.isEmpty(switcher.overlayKeyInfo.cipheredOverlayIv)) {
                    keyId = "1";
                }

                if (!TextUtils.isEmpty(keyId)) {
                    query.append("cipheredOverlayKey=").append(switcher.overlayKeyInfo.cipheredOverlayKey).append("&");
                    query.append("cipheredOverlayIv=").append(switcher.overlayKeyInfo.cipheredOverlayIv).append("&");
                    query.append("keyId=").append(keyId).append("&");
                }
                if (!TextUtils.isEmpty(context)) {
                    query.append("context=").append(context).append("&");
                }

                // 去掉最后一个无效的&符号
                if (query.length() > 1) {
                    // Every parameter is appended with a trailing &, so dropping the last
                    // character turns subversion=1&psign=x& into subversion=1&psign=x.
                    query.deleteCharAt(query.length() - 1);
                }
                queryStr = query.toString();
            }

            if (!TextUtils.isEmpty(queryStr)) {
                requestUrlStr += "?" + queryStr;
            }

            LiteavLog.i("TXCPlayInfoProtocolV4", "request url: " + requestUrlStr);
        }

        // The field is set even when empty, so the log messages in run show the URL of the attempt
        // that failed.
        requestUrl = requestUrlStr;
        if (TextUtils.isEmpty(requestUrl)) {
            LiteavLog.w("TXCHttpURLClient", "requestUrlStr is empty!");
            return null;
        }
        url = new URL(requestUrl);

        // 优先使用自定义 HttpDNS 建立连接，失败时使用普通方式
        if (httpDnsEnabled) {
            try {
                // Any exception here, not only IOException, is logged, and the attempt falls
                // through to the normal connection below.
                return HttpDnsUtil.createConnectionUseCustomHttpDNS(requestUrl, url.getHost());
            } catch (Exception e) {
                LiteavLog.w("TXCHttpURLClient", "createConnectionUseCustomHttpDNS failed. "
                        + "error: " + Log.getStackTraceString(e));
            }
        }
        // openConnection does not connect; run connects after setting the timeouts.
        return url.openConnection();
    }
}
