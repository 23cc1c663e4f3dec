/*
 * Builds request signatures for the business endpoints. Subclasses put their parameters into a map
 * and call generateSign. It returns the MD5 of the values, taken in sorted key order and joined
 * with "|", followed by the secret key.
 */
package com.renrivia.game.net;

import com.renrivia.game.util.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.net.listener.HttpOnNextListener;

/**
 * 业务接口请求封装
 */
public abstract class BaseBusinessRequestApi extends BaseRequestApi {

    protected final String SITE_ID = "swyapp";
    protected final String MD5_KEY = "YOUR_MD5_KEY";

    protected final String SIGN_PARTITION = "|";
    protected final String ENCODING = "UTF-8";

    public BaseBusinessRequestApi(HttpOnNextListener listener) {
        super(listener);
    }

    /**
     * 业务接口需要的签名生成方法
     *
     * @param reqMap 参与加密的数据
     */
    public String generateSign(Map<String, String> reqMap, String key) {
        // An empty string comes back when hashing throws. Callers therefore get "" as the sign
        // rather than an exception.
        String result = "";
        List<String> list = new ArrayList<>(reqMap.keySet());
        StringBuilder signBuilder = new StringBuilder();
        // Sorting the keys makes the signature independent of map order. For example,
        // {"b":"2","a":"1"} with key K hashes "1|2|K". A null value is appended as the text
        // "null".
        Collections.sort(list);
        for (String aList : list) {
            signBuilder.append(reqMap.get(aList))
                    .append(SIGN_PARTITION);
        }
        signBuilder.append(key);
        try {
            result = Md5Util.encrypt(signBuilder.toString(), ENCODING);
            // The server expects the hex digest in lower case, so any upper-case output from
            // Md5Util is normalised here.
            result = result.toLowerCase();
        } catch (Exception exception) {
            exception.printStackTrace();
            result = "";
        }
        return result;
    }

}
