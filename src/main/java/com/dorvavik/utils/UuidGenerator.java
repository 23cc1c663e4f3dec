/*
 * Returns a new random UUID string, in the standard hyphenated form, on each call.
 */
package com.dorvavik.utils;

import java.util.UUID;

public class UuidGenerator {

    /**
     * 生成随机UUID字符串
     * @return UUID字符串
     */
    public String randomUuid() {
        UUID uuid = UUID.randomUUID(); // 生成一个随机的UUID
        return uuid.toString(); // 返回UUID的字符串表示
    }
}
