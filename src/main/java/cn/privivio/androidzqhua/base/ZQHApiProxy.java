/*
 * Sends API calls as signed JSON POSTs through Ion and turns the JSON envelope into a typed
 * response bean. Each request overload stores the request, result class, optional PageContainer
 * and loading flag on the callback. It then builds the URL from the configurable domain plus the
 * bean's uriPath, adds signing headers in withApiHeaders and parses the reply with a new
 * JSONResponseParser. The parser copies code and msg from the envelope onto the bean.
 * BaseFutureCallback sends the result to its success, business-error or network-error handler,
 * then always calls onPostCompleted. The stored callback fields let a failed page offer a retry
 * that replays the same request.
 */
package cn.privivio.androidzqhua.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.util.AppUtils;
import cn.privivio.androidzqhua.util.ConfigUtils;
import cn.privivio.androidzqhua.util.MD5;
import cn.privivio.androidzqhua.util.ZUUID;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHNoneTraceException;
import cn.privivio.androidzqhua.zqh.widget.PageContainer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.TransformFuture;
import com.koushikdutta.async.parser.AsyncParser;
import com.koushikdutta.async.parser.ByteBufferListParser;
import com.koushikdutta.async.parser.StringParser;
import com.koushikdutta.async.stream.ByteBufferListInputStream;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public abstract class ZQHApiProxy {

    // simple impl
    public static class BizException extends ZQHNoneTraceException {
        private final int code;
        private final String msg;

        /**
         * Carries a server error code and message.
         */
        public BizException(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Overriding without calling super means no stack trace is captured when the exception is
         * built.
         */
        @Override
        public Throwable fillInStackTrace() {
            return null;
        }
    }

    // simple impl
    public static class JSONResponseParser<T extends BaseResponseBean>
            implements AsyncParser<T> {
        /**
         * Set to null in the finally block after the first parse, so each parser handles one
         * response; request creates a new one per call.
         */
        private Class<? extends T> clazz;

        public JSONResponseParser(Class<? extends T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public Future<T> parse(DataEmitter emitter) {
            final String charset;
            // With no charset reported by the response, the platform default is used for decoding.
            if (emitter.charset() == null) {
                charset = Charset.defaultCharset().name();
            } else {
                charset = emitter.charset();
            }

            ByteBufferListParser parser = new ByteBufferListParser();
            // Collects the whole body before transform runs, so the JSON is parsed in one piece.
            return parser.parse(emitter).then(new TransformFuture<T, ByteBufferList>() {
                @Override
                protected void transform(ByteBufferList result)
                        throws Exception {
                    ByteBufferListInputStream bin = null;
                    ByteArrayOutputStream bout = null;
                    try {
                        bout = new ByteArrayOutputStream();
                        bin = new ByteBufferListInputStream(result);
                        byte[] buff = new byte[4096];
                        int count = -1;
                        // Copies in 4096-byte chunks; a 10000-byte body takes reads of 4096, 4096
                        // and 1808 before read returns -1.
                        while ((count = bin.read(buff)) != -1) {
                            bout.write(buff, 0, count);
                        }
                        bout.flush();

                        T t = null;
                        String jsonString = new String(bout.toByteArray(), charset);
                        // Non-JSON text throws here; the catch passes it to setComplete(e), so the
                        // callback sees a network error.
                        JSONObject temp = JSON.parseObject(jsonString);
                        // When code is absent getIntValue gives 0, which BaseFutureCallback treats
                        // as success.
                        int code = temp.getIntValue("code");
                        String msg = temp.getString("msg");
                        // data is read as raw text so it can be bound to clazz in a second parse.
                        String dataStr = temp.getString("data");
                        if (TextUtils.isEmpty(dataStr)) {
                            // With empty or missing data a blank bean from the no-arg constructor
                            // still carries code and msg; a class without an accessible one throws
                            // and ends in setComplete(e).
                            t = clazz.newInstance();
                        } else {
                            t = JSON.parseObject(dataStr, clazz);
                        }
                        // Envelope code and msg overwrite any same-named values parsed from data.
                        t.setCode(code);
                        t.setMsg(msg);
                        // if all implements has someThing to do, here can to do it
                        setComplete(null, t);
                    } catch (Exception e) {
                        setComplete(e);
                    } finally {
                        if (null != bout) {
                            bout.close();
                        }
                        if (null != bin) {
                            bin.close();
                        }
                        clazz = null;
                    }
                }
            });
        }

        @Override
        public void write(DataSink sink, T value, CompletedCallback completed) {
            StringParser parser = new StringParser();
            // Serializes the bean by writing its toString text as a string body.
            parser.write(sink, value.toString(), completed);
        }
    }


    /**
     * Completion handler whose fields are filled by request before the call is sent and are read
     * again for a retry.
     */
    public static abstract class BaseFutureCallback<T extends BaseResponseBean>
            implements FutureCallback<T> {
        public BaseRequestBean requestBean;
        public Class<T> resultClz;
        public PageContainer pageContainer;
        public boolean needUiLoading;

        @Override
        public void onCompleted(Exception e, T result) {
            // biz start
            try {
                if (e == null) {
                    // Only code 0 counts as success; for example, code 1 with msg "x" goes to
                    // onCompletedBizError(1, "x").
                    if (result.getCode() == 0) {
                        onCompletedSuccess(result);
                    } else {
                        onCompletedBizError(result.getCode(), result.getMsg());
                    }

                } else {
                    // Transport or parse errors reach this branch through e.
                    onCompletedNetError(e);
                }
            } catch (Exception ex) {
                // treat failures while handling the result as net errors
                onCompletedNetError(ex);
            } finally {
                // after biz
                onPostCompleted();
            }
        }

        public abstract void onCompletedSuccess(T result) ;

        /**
         * Default shows the server message as a short toast; override to react to specific codes.
         */
        public void onCompletedBizError(int code, String msg) {
            ToastManager.toastShort(msg);
        }

        /**
         * With a container and stored request data the page shows a retry; with a container alone
         * it shows a plain failure; with no container a network hint is toasted.
         */
        public void onCompletedNetError(Exception e) {
            if (null != pageContainer) {
                if (null != requestBean && null != resultClz) {
                    pageContainer.setFailed(true, new PageContainer.OnRetryClickListener() {
                        @Override
                        public void onRetryClick(Context context) {
                            // Restores the loading UI before the request is replayed.
                            pageContainer.setLoading(needUiLoading);
                            // Replays through the Context overload with this same callback, so its
                            // fields are set again to the same values.
                            request(context, requestBean, resultClz,pageContainer,needUiLoading, BaseFutureCallback.this);
                        }
                    });
                } else {
                    pageContainer.setFailed(true);
                }
            } else {
                ToastManager.toastShort("请求失败，请检查网络后重试");
            }
        }

        /**
         * Runs after every outcome from the finally block, even when a handler threw.
         */
        public void onPostCompleted() {

        }
    }


    /**
     * Default base URL; a configured api.domain value takes its place in request.
     */
    private static final String DOMAIN = "https://api-host.example";

    /**
     * Header names sent with every call by withApiHeaders.
     */
    private static final String ZQHAPI_APP_KEY = "ZQHAPI-APP-KEY";
    private static final String UDID = "UDID";
    private static final String APP_VERSION = "APP-VERSION";
    private static final String ZQHAPI_USER_TOKEN = "ZQHAPI-USER-TOKEN";
    private static final String ZQHAPI_HASH = "ZQHAPI-HASH";
    /**
     * Request timeout in milliseconds, passed to setTimeout.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Signs the request: the hash covers the device id, user token, path and JSON body, so
     * changing any of them changes the header.
     */
    private static Builders.Any.B withApiHeaders(Builders.Any.B ion,
                                                 BaseRequestBean request) {
        String udid = ZUUID.getUUID();
        String userToken = UserBo.getInstance().getUserToken();
        String path = request.uriPath();
        String data = JSON.toJSONString(request);
        String secretKey = "YOUR_API_SECRET";
        String appKey = "YOUR_APP_KEY";

        // Order matters; with udid "u", token "t" and a LoginBean whose JSON is {}, the source is
        // "ut/api/v1/loginBean{}" followed by the secret key.
        String signSource = udid + userToken + path + data + secretKey;
        String hash = MD5.md5(signSource);

        // Only the app key and the hash are sent; the secret key goes into the hash and is never a
        // header.
        ion.addHeader(ZQHAPI_APP_KEY, appKey);
        ion.addHeader(UDID, udid);
        ion.addHeader(APP_VERSION, AppUtils.getVersion());
        ion.addHeader(ZQHAPI_USER_TOKEN, userToken);
        ion.addHeader(ZQHAPI_HASH, hash);
        return ion;
    }

    /**
     * Without a container, failures are toasted and needUiLoading is false.
     */
    public static <T extends BaseResponseBean> Future<T> request(Context ctx,
                                                                 final BaseRequestBean request,
                                                                 final Class<T> resultClz,
                                                                 BaseFutureCallback<T> callback) {
        return request(ctx, request, resultClz, null, false, callback);
    }

    public static <T extends BaseResponseBean> Future<T> request(Fragment f,
                                                                 final BaseRequestBean request,
                                                                 final Class<T> resultClz,
                                                                 BaseFutureCallback<T> callback) {
        return request(f, request, resultClz, null, false, callback);
    }

    /**
     * With a container, needUiLoading is true, so a retry shows the loading UI again.
     */
    public static <T extends BaseResponseBean> Future<T> request(Context ctx,
                                                                 final BaseRequestBean request,
                                                                 final Class<T> resultClz,
                                                                 PageContainer pageContainer,
                                                                 BaseFutureCallback<T> callback) {
        return request(ctx, request, resultClz, pageContainer, true, callback);
    }

    public static <T extends BaseResponseBean> Future<T> request(Fragment f,
                                                                 final BaseRequestBean request,
                                                                 final Class<T> resultClz,
                                                                 PageContainer pageContainer,
                                                                 BaseFutureCallback<T> callback) {
        return request(f, request, resultClz, pageContainer, true, callback);
    }

    public static <T extends BaseResponseBean> Future<T> request(Context ctx,
                                                                 final BaseRequestBean request,
                                                                 final Class<T> resultClz,
                                                                 PageContainer pageContainer,
                                                                 boolean needUiLoading,
                                                                 BaseFutureCallback<T> callback) {
        // The callback is filled before sending, so the error handlers and retry find these values
        // whenever completion happens.
        callback.requestBean = request;
        callback.resultClz = resultClz;
        callback.pageContainer = pageContainer;
        callback.needUiLoading = needUiLoading;

        // URL is the domain plus uriPath; the body comes from the same JSON.toJSONString call that
        // withApiHeaders signs.
        return withApiHeaders(Ion.with(ctx)
                        .load("POST", ConfigUtils.getInstance().get("api.domain", DOMAIN) + request.uriPath()),
                request)
                .setTimeout(TIMEOUT)
                .setStringBody(JSON.toJSONString(request))
                .as(new JSONResponseParser<T>(resultClz))
                .setCallback(callback);
    }

    /**
     * Same as the Context version but builds the call with Ion.with(f); a retry still goes through
     * the Context overload.
     */
    public static <T extends BaseResponseBean> Future<T> request(Fragment f,
                                                                 final BaseRequestBean request,
                                                                 final Class<T> resultClz,
                                                                 PageContainer pageContainer,
                                                                 boolean needUiLoading,
                                                                 BaseFutureCallback<T> callback) {
        // The callback is filled before sending, as in the Context version.
        callback.requestBean = request;
        callback.resultClz = resultClz;
        callback.pageContainer = pageContainer;
        callback.needUiLoading = needUiLoading;

        return withApiHeaders(Ion.with(f)
                        .load("POST", ConfigUtils.getInstance().get("api.domain", DOMAIN) + request.uriPath()),
                request)
                .setTimeout(TIMEOUT)
                .setStringBody(JSON.toJSONString(request))
                .as(new JSONResponseParser<T>(resultClz))
                .setCallback(callback);
    }
}
