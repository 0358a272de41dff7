/*
 * Builds a form POST request for the SDK backend and hands it to CallBuilder in POST_FORM mode.
 * The first call that adds a parameter fills a shared set of common fields: a time-based sign,
 * app, channel and version ids, an optional device and hardware profile, and the app's
 * signing-certificate digests. Later calls layer on extra fields, headers, a progress dialog and a
 * crash-callback activity. The url gets a request_id, and through url() also a trace_id. build()
 * copies all of this into a RequestParams holder and a query string. Configuration calls must come
 * before build(), since build() snapshots the fields at that moment.
 */
package com.obmenia.sdk.net.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obmenia.BeSdk;
import com.obmenia.SDKParams;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.net.service.BaseService;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.net.utilss.MD5;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.HardWareUtils;
import com.obmenia.sdk.utils.PhoneInfoUtils;
import com.obmenia.sdk.utils.SignatureUtils;
import com.obmenia.sdk.utils.SystemInfoUtils;
import com.obmenia.sdk.utils.AppNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * post方式的请求集合类
 */
public class PostFormBuilder extends HttpRequestBuilder {
    /**
     * Passed to CallBuilder with every request, but nothing in this builder adds to it, so it
     * stays empty unless a caller changes it.
     */
    private List<FileParam> files = new ArrayList<>();
    private RequestParams requestHolder;
    /**
     * Built from params only in build(). It stays null when no parameter was ever added.
     */
    private String queryString;//请求url拼好参数的字符串

    /**
     * Read only inside fillCommonParams(). Changing it after the common fields are filled has no
     * effect on the device fields already in the map.
     */
    private volatile boolean canUsePhoneState = true;
    private String progressMessage = "加载中...";

    public PostFormBuilder() {
        super();
    }

    public PostFormBuilder(String baseservice) {
        super();
        parseRequestId(baseservice);
        // This constructor adds a request_id but no trace_id. Only url() appends both.
        this.requestUrl = addRequestId(baseservice);
    }

    @Override
    public PostFormBuilder url(String requestUrl) {
        parseRequestId(requestUrl);
        // parseRequestId runs first so that a request_id already in the caller's url is kept and
        // no new one is made up. For example, "/pay?request_id=abc" keeps "abc" as requestId and
        // gets only a trace_id appended.
        this.requestUrl = addTraceId(addRequestId(requestUrl));
        return this;
    }

    @Override
    public PostFormBuilder addMapParams(Map<String, String> extra) {
        // Common fields are filled lazily by whichever adding method runs first, so every request
        // carries them before any caller-specific value.
        if (params == null) fillCommonParams();
        params.putAll(extra);
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Replaces the whole map, common fields included. Because params is then non-null, later
        // add calls never fill the common fields.
        this.params = params;
        return this;
    }

    /**
     * Set from SDKParams.getCurrentTime() when the common fields are filled. It is kept so that
     * useCommMd5keyToSign() re-signs with the same timestamp that was sent as "time".
     */
    long signTime = 0;

    @Override
    public HttpRequestBuilder addDo(String act) {
        if (params == null) fillCommonParams();
        if (!TextUtils.isEmpty(act)) {
            params.put("do", act);
        }
        return this;
    }

    /**
     * The server checks "sign" against "time": sign is the MD5 of the app key string followed by
     * the decimal timestamp, so the two fields must come from the same signTime value.
     */
    private void fillCommonParams() {
        Context context = BeSdk.getInstance().getApplication();
        String appId = BeApi.getAppId();

        signTime = SDKParams.getCurrentTime();
        String sign = MD5.getMD5String(BaseInfo.gAppKey + signTime);

        // An IdentityHashMap compares keys by reference. Putting the same string literal again
        // replaces its value, but an equal key string built at runtime adds a second entry with
        // the same name. Its iteration order also does not follow insertion order.
        params = new IdentityHashMap<>();
        params.put("time", "" + signTime);//用于验签
        params.put("sign", sign);//用于验签 标识
        params.put("os", "android");
        params.put("millisecond", String.valueOf(System.currentTimeMillis()));
        params.put("appid", appId);
        params.put("agent_id", CommonUtils.getAgentId(context));
        params.put("site_id", CommonUtils.getSiteId(context));
        params.put("version", "1.0.6");
        params.put("sdk_version", "1.0.6");
        params.put("system_version", PhoneInfoUtils.getSystemVersion());
        params.put("mnos", "" + PhoneInfoUtils.getNetworkOperator(context));
        params.put("mtype", BeApi.getChannel());
        // When this flag is false, only the uuid and the hardware, memory, disk, screen and model
        // fields are left out. Operator, system version and signature fields are still sent.
        if (canUsePhoneState) {
            params.put("uuid", CommonUtils.getDeviceParams(context));
            params.put("cpu", HardWareUtils.getCpuInfo());
            params.put("memory", SystemInfoUtils.getTotalMemory());
            params.put("remain_memory", SystemInfoUtils.getAvailableMemory(context));
            params.put("cpu_name", SystemInfoUtils.getCpuName());
            params.put("cpu_max_frequency", SystemInfoUtils.getCpuMaxFrequency());
            params.put("cpu_count", SystemInfoUtils.getCpuCount() + "");
            params.put("disk_size", SystemInfoUtils.getTotalDiskSize());
            params.put("remain_disk_size", SystemInfoUtils.getAvailableDiskSize());
            params.put("resolution", SystemInfoUtils.getResolution(context));
            params.put("devicebrand", PhoneInfoUtils.getDeviceBrand());
            params.put("model", PhoneInfoUtils.getModel());
        }
        // The oaid, media_site_id and phpsessid fields are added only when their global values are
        // non-empty. Otherwise the key is absent rather than sent blank.
        if (!TextUtils.isEmpty(BaseInfo.gOAId)) params.put("oaid", BaseInfo.gOAId);
        if (!TextUtils.isEmpty(BaseInfo.gMSId)) params.put("media_site_id", BaseInfo.gMSId);
        params.put("app_version", CommonUtils.getVersion(context));//游戏版本
        params.put("display_name", AppNameUtils.getDisplayName(context));
        params.put("package", context.getPackageName());
        params.put("sdk_version_code", CommonUtils.getSdkVersionInt());
        params.put("game_version_code", CommonUtils.getVersionInt(context));
        if (!TextUtils.isEmpty(BaseInfo.tempPhpsessid))
            params.put("phpsessid", BaseInfo.tempPhpsessid);

        params.put("signatureMD5", SignatureUtils.getSignatureMd5(context));
        params.put("signatureSHA1",SignatureUtils.getSignatureSha1(context));
        params.put("signatureSHA256",SignatureUtils.getSignatureSha256(context));

        // User id and name are sent only once a user is set on BeSdk, so requests made before
        // login carry neither field.
        if(BeSdk.getInstance().getUser() != null){
            params.put("user_id",BeSdk.getInstance().getUser().getUserID()+"");
            params.put("user_name",BeSdk.getInstance().getUser().getUsername());
        }
    }

    @Override
    public HttpRequestBuilder addParams(Map<String, String> tmpParams) {
        if (params == null)
            fillCommonParams();
        params.putAll(tmpParams);
        return this;
    }

    public HttpRequestBuilder overWrite(String key, String value) {
        if (params == null)
            fillCommonParams();
        // Removing the key first clears the entry stored under that exact key reference before the
        // new value goes in.
        params.remove(key);
        params.put(key, value);
        return this;
    }

    public PostFormBuilder useCommMd5keyToSign() {
        if (params == null)
            fillCommonParams();

        // Overwrites the app-key sign with one made from a different key string but the same
        // signTime, so the "time" field still matches it.
        String md5Str = MD5.getMD5String("YOUR_COMMON_MD5_KEY" + signTime);
        params.put("sign", md5Str);
        return this;
    }

    public PostFormBuilder isCanUsePhoneState(boolean canUse) {
        this.canUsePhoneState = canUse;
        // To keep the device fields out, call this before any other parameter method. Once params
        // exists, the flag no longer changes the map.
        if (params == null)
            fillCommonParams();
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) fillCommonParams();
        // An empty or null key or value is dropped silently, with no entry and no error.
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val))
            params.put(key, val);
        return this;
    }

    public PostFormBuilder connectType(String cType) {
        connectionType = cType;
        return this;
    }

    public PostFormBuilder isCrashCallback(Activity activity, boolean cCallback) {
        this.activity = activity;
        this.crashCallback = cCallback;
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            // Headers use the same reference-keyed map as params, so equal header names given as
            // different string objects become separate entries.
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // With no parameters ever added, params is null and queryString is passed on as null.
        if (params != null) {
            queryString = buildQueryString(requestUrl, params);
        }

        requestHolder = new RequestParams();
        requestHolder.setUrl(requestUrl);
        requestHolder.setActivity(activity);
        requestHolder.setTag(tag);
        requestHolder.setRequestId(requestId);
        requestHolder.setParams(params);
        requestHolder.setHeaders(headers);
        requestHolder.setConnectType(connectionType);
        requestHolder.setCrashCallback(crashCallback);
        requestHolder.setQueryString(queryString);
        requestHolder.setShowProgressDialog(showProgressDialog);
        requestHolder.setProgressMessage(progressMessage);

        // The request is executed through CallBuilder in POST_FORM mode along with the files list.
        return new CallBuilder(requestHolder, files).mode(com.obmenia.sdk.okhttp.RequestMode.POST_FORM).build();
    }

    // 拼成 key=value& 形式并去掉末尾的 &
    private String buildQueryString(String requestUrl, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            // Each entry becomes key=value&, and the trailing & is then removed. For example,
            // entries time=5 and os=android give "time=5&os=android", though the order follows the
            // map's iteration order.
            for (String key : params.keySet()) {
                builder.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }


    @Override
    public HttpRequestBuilder isShowprogressDia(Activity activity, boolean isShowprogressDia) {
        this.showProgressDialog = isShowprogressDia;
        this.activity = activity;
        return this;
    }

    @Override
    public HttpRequestBuilder isShowprogressDia(Activity activity, boolean isShowprogressDia, String message) {
        this.showProgressDialog = isShowprogressDia;
        this.activity = activity;
        this.progressMessage = message;
        return this;
    }

    public static class FileParam {
        public FileParam(String name, String filename, File file) {
            this.key = name;
            this.fileName = filename;
            this.file = file;
        }

        public String key;
        public String fileName;
        public File file;
    }

    public String addRequestId(String url) {
        if (!TextUtils.isEmpty(url)) {
            long time = System.currentTimeMillis();

            StringBuilder builder = new StringBuilder(url);
            // The id is the MD5 of the app key, the current millisecond time and a random number
            // from 0 to 65534, so two builders made in the same millisecond still differ.
            String requestId = MD5.getMD5String(BaseInfo.gAppKey + time + new Random().nextInt(0xFFFF));
            // An url that already names request_id is returned unchanged, and the field is not set
            // here; parseRequestId fills it instead.
            if (!url.contains("request_id")) {
                if (url.contains("?")) {
                    builder.append("&request_id=").append(requestId);
                } else {
                    builder.append("?request_id=").append(requestId);
                }
                // requestId is kept so that build() can pass the same value to RequestParams that
                // went into the url.
                this.requestId = requestId;
            }
            url = builder.toString();
        }
        return url;
    }

    public String addTraceId(String url){
        if(!TextUtils.isEmpty(url)){
            StringBuilder builder = new StringBuilder(url);
            // Uses & if the url already has a query and ? otherwise. For example, "/login" becomes
            // "/login?trace_id=" followed by the current trace id.
            if(!url.contains("trace_id")){
                if(url.contains("?")){
                    builder.append("&trace_id=" + BaseService.getTrace_id());
                }else{
                    builder.append("?trace_id=" + BaseService.getTrace_id());
                }
            }
            url = builder.toString();
        }
        return url;
    }

    private void parseRequestId(String url) {
        if (url.contains("request_id")) {
            // Takes the text between "request_id=" and the next &. For example,
            // "/a?request_id=abc&x=1" yields "abc".
            requestId = url.split("request_id=")[1].split("&")[0];
        }
    }
    
}
